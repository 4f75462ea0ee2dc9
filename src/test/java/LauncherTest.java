/*
 * Checks the window's own controls rather than the demos' results: start from main or from the
 * applet, demo selection, Initialize, Step, Run and Stop, and typed lines. Each test makes its own
 * window through Sim.program or a launcher. After each test, closeAll disposes every window.
 * Sim.frame finds the window by title among showing windows, so an earlier test's window would
 * otherwise be found instead.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** The window's jobs: start, select, initialize, step, run and stop, and keyboard input. */
@Timeout(60)
class LauncherTest {

    @AfterEach
    void close() {
        Sim.closeAll();
    }

    @Test
    void programStartListsTheDemosAndHidesExit() {
        PsSimStandAloneLauncher.main(new String[0]);
        // A Sim with no launcher is enough here, because combo and button reach the window through
        // Sim.frame and not through the launcher field.
        Sim sim = new Sim(null);
        List<Object> items = Sim.edt(() -> {
            JComboBox box = sim.combo();
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < box.getItemCount(); i++) l.add(box.getItemAt(i));
            return l;
        });
        // The first item is the prompt, followed by the twelve demos in this order.
        assertEquals(List.of("Click to select demo", "Integer Arithmetic Demo", "Integer vs. Float", "Fibonacci",
                "Counter-controlled Loop", "Input Validation A", "Input Validation B", "Function Example A",
                "Function Example B", "Array Example A", "Array Example B", "Ref-parameter Subprogram Example A",
                "Ref-parameter Subprogram Example B"), items);
        // The Exit button stays hidden when the window is started through main.
        assertFalse(Sim.edt(() -> sim.button("Exit").isVisible()));
    }

    @Test
    void appletButtonOpensTheWindow() {
        PsSimWebLauncher applet = Sim.edt(() -> {
            PsSimWebLauncher l = new PsSimWebLauncher();
            l.init();
            l.start();
            return l;
        });
        // Before the applet's button is pressed, no window with the demo title is showing.
        assertNull(Sim.frame());
        JButton start = Sim.edt(() -> Sim.find(applet.getContentPane(), JButton.class,
                b -> b.getText().equals("Click here to start the demo!")));
        new Sim(applet).press(start);
        assertTrue(Sim.edt(() -> Sim.frame().isShowing()));
    }

    @Test
    void selectingADemoShowsItsCodeAndVariables() {
        Sim sim = Sim.program();
        // Selecting a demo opens no dialog.
        assertEquals(List.of(), sim.select("Ref-parameter Subprogram Example A"));
        List<String> lines = Sim.edt(() -> {
            ListModel m = sim.part(JList.class).getModel();
            List<String> l = new ArrayList<>();
            for (int i = 0; i < m.getSize(); i++) l.add((String) m.getElementAt(i));
            return l;
        });
        // The code list holds the demo's lines with their indentation kept.
        assertEquals("        Write \"Please enter your first number: \"", lines.get(8));
        assertEquals("Subprogram Swap(Ref Float A, Ref Float B)", lines.get(28));
        // After selection, the first Write line, at index 8, is the selected line.
        assertEquals(8, sim.selectedLine());
        // Before Initialize, the value column holds the declared types rather than values.
        assertEquals(List.of("DataArray[0]=Float", "DataArray[1]=Float", "DataArray[2]=Float", "Swap: Temp=Float"),
                sim.table(1));

        // Choosing the prompt item replaces the code with an instruction.
        sim.select("Click to select demo");
        assertEquals("You must select an example, then click Initialize.",
                Sim.edt(() -> sim.part(JList.class).getModel().getElementAt(0)));
    }

    @Test
    void initializeNeedsADemoAndStartsAfresh() {
        Sim sim = Sim.program();
        // Initialize with no demo chosen shows this dialog and leaves Step disabled.
        assertEquals(List.of("You must first select a demo."), sim.click("Initialize"));
        assertFalse(sim.enabled("Step"));
        sim.begin("Counter-controlled Loop");
        // Three steps reach the Input, then 17 is typed, and two more steps print the first
        // counter line.
        for (int i = 0; i < 3; i++) sim.click("Step");
        sim.enter("17");
        sim.click("Step");
        sim.click("Step");
        assertTrue(sim.console().contains("j is: 17"));

        // Initialize clears the console and sets the program counter back to 3, the same as a
        // fresh start.
        sim.click("Initialize");
        assertEquals("", sim.console());
        assertEquals(3, sim.pc());
        assertEquals(List.of("Demonstration completed"), sim.play("Counter-controlled Loop", "19"));
        assertEquals("Integers from starting value through 20 inclusive:\nEnter your starting value: 19\n"
                + "The value of the counter variable j is: 19\nThe value of the counter variable j is: 20\n", sim.console());
    }

    @Test
    void fibonacciStepsToTheEnd() {
        Sim sim = Sim.program();
        assertEquals(List.of("Demonstration completed"), sim.play("Fibonacci"));
        // Fibonacci needs no input and prints 17 terms, from 1 to 1597, before both Step and Run
        // are disabled.
        assertEquals("1\n1\n2\n3\n5\n8\n13\n21\n34\n55\n89\n144\n233\n377\n610\n987\n1597\n", sim.console());
        assertFalse(sim.enabled("Step"));
        assertFalse(sim.enabled("Run"));
    }

    @Test
    void runStepsOnceASecondUntilStop() throws Exception {
        Sim sim = Sim.program();
        sim.begin("Fibonacci");
        long start = System.currentTimeMillis();
        sim.click("Run");
        // While Run is active, Step is disabled.
        assertFalse(sim.enabled("Step"));
        assertTrue(sim.await(() -> sim.launcher.programCounter != 5, 3000));
        // The program counter leaves 5 no sooner than about 900 ms after Run, which shows the
        // steps are paced about a second apart.
        assertTrue(System.currentTimeMillis() - start >= 900);
        assertTrue(sim.await(() -> sim.launcher.programCounter == 7, 3000));
        sim.click("Stop");
        // Stop is checked by waiting 1.5 s, longer than one step interval, and finding the program
        // counter unchanged at 7 with Step enabled again.
        Thread.sleep(1500);
        assertEquals(7, sim.pc());
        assertTrue(sim.enabled("Step"));
    }

    @Test
    void runWaitsForInputThenGoesOn() throws Exception {
        Sim sim = Sim.program();
        sim.begin("Integer vs. Float");
        sim.click("Run");
        assertTrue(sim.await(sim::waiting, 4000));
        // Run pauses at the Input: the program counter stays at 12 for more than a second until a
        // line is typed, and then the run continues to completion.
        Thread.sleep(1200);
        assertEquals(12, sim.pc());
        sim.enter("5");
        assertTrue(sim.await(() -> sim.dialogs.contains("Demonstration completed"), 8000));
        assertTrue(sim.console().endsWith("The value of K is 5\n"));
    }

    @Test
    void typedLinesReachTheDemoAndBadEntriesEndIt() {
        Sim sim = Sim.program();
        assertEquals(List.of(), sim.play("Integer Arithmetic Demo", "12"));
        // The typed 12 appears in row 0 of the value column.
        assertEquals("12", Sim.edt(() -> sim.launcher.ourTableModel.getValueAt(0, 2)));
        // A non-integer entry ends the demo with this dialog, and Step stays disabled after it.
        assertEquals(List.of("Invalid user entry, program terminated"), sim.play("Integer Arithmetic Demo", "12", "abc"));
        assertFalse(sim.enabled("Step"));
    }
}
