/*
 * Fills a combo box with example names and maps the chosen name back to its example object. The
 * constructor stores examples in slots 1 to exampleCount and lists their names after a placeholder
 * entry. getSelectedExample then looks the selection up by name in that same range.
 */
import javax.swing.JComboBox;
import javax.swing.JOptionPane;

public class ExampleManager {

    /**
     * Loop index shared by the constructor and getSelectedExample.
     */
    int j;
    int exampleCount;

    String name;

    JComboBox jcbLocal;

    /**
     * Slot 0 is never filled, and only slots 1 through exampleCount are listed or searched.
     */
    PseudocodeExampleInterface[] examples = new PseudocodeExampleInterface[20];

    String pleaseSelect = "Click to select demo";

    public ExampleManager(JComboBox jcb) {
        jcbLocal = jcb;

        examples[1] = new EX_01();
        examples[2] = new EX_03();
        examples[3] = new EX_04();
        examples[4] = new EX_02();
        examples[5] = new EX_11();
        examples[6] = new EX_06();
        examples[7] = new EX_05();
        examples[8] = new EX_08();
        examples[9] = new EX_07();
        examples[10] = new EX_09();
        examples[11] = new EX_10();
        examples[12] = new EX_14();
        examples[13] = new EX_13();
        examples[14] = new EX_14();


        // Bounds both loops, so an object stored above this slot never appears in the list and is
        // never returned.
        exampleCount = 13;

        jcbLocal.removeAllItems();

        jcbLocal.addItem(pleaseSelect);

        j = 1;
        while (j <= exampleCount) {
            name = examples[j].getName();
            // An example with a null name is left out of the list.
            if (name != null) {
                jcbLocal.addItem(name);
            }
            j++;
        }
        jcbLocal.setMaximumRowCount(exampleCount);
    }

    /**
     * Returns null for the placeholder. Otherwise it returns the lowest slot whose getName equals
     * the selected text; with no match it shows a dialog and returns null.
     */
    public PseudocodeExampleInterface getSelectedExample() {

        String whatSelected = (String) jcbLocal.getSelectedItem();

        if (whatSelected.equals(pleaseSelect)) {
            return null;
        }

        j = 1;

        while (j <= exampleCount) {
            if (whatSelected.equals(examples[j].getName())) {
                return examples[j];
            }
            j++;
        }

        JOptionPane.showMessageDialog(null, "Selected example not found");
        return null;
    }
}
