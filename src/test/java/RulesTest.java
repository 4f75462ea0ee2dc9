/*
 * Calls launcher helpers directly: label removal, label lookup, and loading and updating the
 * variables table. Helpers that report through a dialog run through sim.act, so the dialog is
 * recorded and closed. Their results are copied out through one-element arrays, because a lambda
 * can't assign a local variable.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** The launcher's rules that the demos rest on: labels and the variables table. */
@Timeout(30)
class RulesTest {
    final Sim sim = Sim.program();

    @AfterEach
    void close() {
        Sim.closeAll();
    }

    @Test
    void labels() {
        PsSimWebLauncher l = sim.launcher;
        // A line with no label comes back unchanged, and removing a leading :Start: keeps the
        // indentation that follows it.
        assertEquals("  Input X", l.removeLabel("  Input X"));
        assertEquals("  Input X", l.removeLabel(":Start:  Input X"));
        String[] shown = new String[1];
        // When the closing colon is missing, the helper shows a dialog and returns the line
        // unchanged.
        assertEquals(List.of("Unclosed label in :Start  Input X"), sim.act(() -> shown[0] = l.removeLabel(":Start  Input X")));
        assertEquals(":Start  Input X", shown[0]);

        String[] lines = {"Begin", "  x :Loop: y", ":Loop: z"};
        assertEquals(2, PsSimWebLauncher.findLabelLine(lines, "Loop"));
        int[] found = new int[1];
        // An unknown label gives a dialog and the value -2.
        assertEquals(List.of("label :End: not found."), sim.act(() -> found[0] = PsSimWebLauncher.findLabelLine(lines, "End")));
        assertEquals(-2, found[0]);
    }

    @Test
    void variablesTableRowsAndTypes() {
        PsSimWebLauncher l = sim.launcher;
        // One value of each kind: an int, an int array, a long, a Character array and a String.
        // Each array becomes one row per element, named with its index. The long's type shows as
        // Unrecognized while its value still shows as 7.
        Vector<Object> vars = new Vector<>(List.of(5, new int[] {1, 2}, 7L, new Character[] {'c'}, "s"));
        Sim.edt(() -> {
            l.loadVariablesTable(new String[] {"a", "b", "c", "d", "e"}, vars);
            l.updateVariablesTable(vars);
            return null;
        });
        assertEquals(List.of("a=Integer", "b[0]=Integer", "b[1]=Integer", "c=Unrecognized", "d[0]=Character", "e=String"),
                sim.table(1));
        assertEquals(List.of("a=5", "b[0]=1", "b[1]=2", "c=7", "d[0]=c", "e=s"), sim.table(2));

        // Two names given with five values show a dialog, and only the first two values are used:
        // a, and b as two element rows.
        assertEquals(List.of("Array lengths do not match; smaller used."),
                sim.act(() -> l.loadVariablesTable(new String[] {"a", "b"}, vars)));
        assertEquals(List.of("a=Integer", "b[0]=Integer", "b[1]=Integer"), sim.table(1));
    }
}
