/*
 * Checks each demo the box lists, end to end, by driving the real window through Sim. play selects
 * the demo, clicks Initialize, then steps it, typing the given entries whenever the demo waits for
 * input. It returns the messages of the dialogs that opened on the way. Each test compares that
 * list, the console text and rows of the variables table. JUnit builds a new instance, and so a
 * new window, for each test, and closeAll disposes every window afterwards so no test sees an
 * earlier one.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** Each demo the box lists, stepped through the window with typed input. */
@Timeout(60)
class DemosTest {
    /**
     * The single dialog expected when a demo runs to its end; a run that stops early returns a
     * different list.
     */
    static final List<String> DONE = List.of("Demonstration completed");
    final Sim sim = Sim.program();

    @AfterEach
    void close() {
        Sim.closeAll();
    }

    @Test
    void integerArithmetic() {
        assertEquals(DONE, sim.play("Integer Arithmetic Demo", "7", "3"));
        assertTrue(sim.console().endsWith("The sum is 10\nThe difference is 4\nThe product is 21\nThe quotient is 2\n"));
        // A second integer of 0 ends with the division dialog instead of DONE, and the console
        // stops at the echoed entry, so no result lines were written.
        assertEquals(List.of("Attempted division by zero, program terminated."), sim.play("Integer Arithmetic Demo", "7", "0"));
        assertTrue(sim.console().endsWith("Enter another integer: 0\n"));
    }

    @Test
    void integerVsFloat() {
        // An int of 2^24+1 has no exact float value, so J keeps 16777217 while X and K show
        // 16777216.
        assertEquals(DONE, sim.play("Integer vs. Float", "16777217"));
        assertTrue(sim.console().endsWith("The value of K is 16777216\n"));
        assertEquals(List.of("J=16777217", "X=1.6777216E7", "K=16777216"), sim.table(2));
    }

    @Test
    void counterControlledLoop() {
        assertEquals(DONE, sim.play("Counter-controlled Loop", "17"));
        String line = "The value of the counter variable j is: ";
        assertTrue(sim.console().endsWith(line + "17\n" + line + "18\n" + line + "19\n" + line + "20\n"));
        // Starting at 17 prints 17 through 20, and j is left at 21, the first value past the
        // loop's limit.
        assertEquals(List.of("StartValue=17", "j=21"), sim.table(2));
    }

    @Test
    void inputValidationA() {
        assertEquals(DONE, sim.play("Input Validation A", "abc", "-5"));
        assertEquals("Please enter an integer: abc\nYour input is not acceptable, try again: -5\nYou entered -5\n", sim.console());
    }

    @Test
    void inputValidationB() {
        assertEquals(DONE, sim.play("Input Validation B", "-5", "42"));
        assertEquals("Please enter a positive integer: -5\nYour input is not acceptable, try again.\n"
                + "Please enter a positive integer: 42\nYou entered 42\n", sim.console());
    }

    @Test
    void functionExampleA() {
        assertEquals(DONE, sim.play("Function Example A", "3.5", "9", "-1"));
        assertTrue(sim.console().endsWith("The biggest of these is 9.0\n"));
        assertTrue(sim.table(2).contains("Temp=9.0"));
    }

    @Test
    void functionExampleB() {
        assertEquals(DONE, sim.play("Function Example B", "20", "30", "5", "10"));
        assertTrue(sim.console().endsWith("The total roof area is 670.8204 square feet.\n"));
    }

    @Test
    void arrayExampleA() {
        // The first entry, 3, is the count; the three values after it fill Numbers[0] to
        // Numbers[2].
        assertEquals(DONE, sim.play("Array Example A", "3", "4", "11.5", "2"));
        assertTrue(sim.console().endsWith("The biggest of these is 11.5\n"));
        assertEquals(List.of("Numbers[0]=4.0", "Numbers[1]=11.5", "Numbers[2]=2.0"), sim.table(2).subList(0, 3));

        // The count 11 followed by the values 0 through 10; the console ends with the entry for
        // position 10, so the bounds dialog comes after that entry is typed.
        List<String> eleven = new ArrayList<>(List.of("11"));
        for (int i = 0; i < 11; i++) eleven.add("" + i);
        assertEquals(List.of("Array index out of bounds error\nProgram terminated"), sim.play("Array Example A", eleven.toArray(new String[0])));
        assertTrue(sim.console().endsWith("position 10:  10\n"));
    }

    @Test
    void arrayExampleB() {
        // play returns no dialogs here because it stops when the demo waits and no entries are
        // left.
        assertEquals(List.of(), sim.play("Array Example B", "Ann", "555", "X"));
        // Looks up Ann and steps two past the printed number, so the demo is in the middle of its
        // lookup when the next play clicks Initialize.
        sim.enter("Ann");
        while (!sim.console().endsWith("The number is 555\n")) sim.click("Step");
        sim.click("Step");
        sim.click("Step");

        // Initialize in the middle of a lookup still starts afresh.
        assertEquals(List.of(), sim.play("Array Example B", "Ann", "555", "Bob", "777", "X", "Bob"));
        // After the restart, the lookup for Bob answers 777 and the demo asks again and waits.
        assertTrue(sim.console().endsWith("Who's number would you like? Bob\nThe number is 777\nWho's number would you like? "));
        assertTrue(sim.waiting());
    }

    @Test
    void refParameterSubprogramA() {
        sim.begin("Ref-parameter Subprogram Example A");
        // Step until the demo waits, then type the next number; this is done once for each of the
        // three numbers.
        for (String n : List.of("1", "2", "3")) {
            while (!sim.waiting()) sim.click("Step");
            sim.enter(n);
        }
        while (sim.pc() != 30) sim.click("Step");
        assertEquals(List.of("DataArray[0] ALIAS B=1.0", "DataArray[1] ALIAS A=2.0", "DataArray[2]=3.0", "Swap: Temp=0.0"), sim.table(2));
        while (sim.pc() != 17) sim.click("Step");
        assertEquals(List.of("DataArray[0]=2.0", "DataArray[1]=1.0", "DataArray[2]=3.0", "Swap: Temp=2.0"), sim.table(2));

        // Initialize just after a return from Swap still starts the sort afresh.
        assertEquals(DONE, sim.play("Ref-parameter Subprogram Example A", "1", "2", "3"));
        assertTrue(sim.console().endsWith("Your numbers in decreasing order are:\n     3.0\n     2.0\n     1.0\n"));
    }

    @Test
    void refParameterSubprogramB() {
        // With entries 1, 0.5 and 4, the table shows four values starting at 1.0 and rising by
        // 0.5, and Arr[4] is left at 0.0.
        assertEquals(DONE, sim.play("Ref-parameter Subprogram Example B", "1", "0.5", "4"));
        assertTrue(sim.console().endsWith("The first and last numbers are 1.0 and 2.5"));
        assertEquals(List.of("Arr[0]=1.0", "Arr[1]=1.5", "Arr[2]=2.0", "Arr[3]=2.5", "Arr[4]=0.0"), sim.table(2).subList(0, 5));
        // A last entry of 0 ends the demo with an index -1 dialog instead of DONE.
        assertEquals(List.of("Array index -1 is out of bounds.\nProgram terminated."),
                sim.play("Ref-parameter Subprogram Example B", "1", "0.5", "0"));
    }
}
