/*
 * Every read or change of Swing state goes through edt, which runs the code on the event thread
 * and waits for its result. Actions instead go through act: it queues them with invokeLater, then
 * settle repeatedly looks for showing option panes, records each message and clicks OK until none
 * is left. This lets the test thread dismiss a modal dialog that would otherwise hold up the
 * action. play builds on begin, enter and click to step a whole demo. frame finds the window anew
 * on each call, so part, button and console act on whichever demo window is showing.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Test helper: drives the real "Pseudocode Demonstration" window as a person would, and reads and
 * closes with OK every modal dialog that an action opens.
 */
class Sim {
    /**
     * Null when the Sim is built only to reach the window; then pc, waiting and table can't be
     * used.
     */
    final PsSimWebLauncher launcher;
    /**
     * Messages of every dialog closed by settle, in order, over this Sim's life; act returns the
     * new ones, and await lets tests check them.
     */
    final List<String> dialogs = new ArrayList<>();

    Sim(PsSimWebLauncher launcher) {
        this.launcher = launcher;
    }

    /** Joins the launcher as PsSimStandAloneLauncher does. */
    static Sim program() {
        return new Sim(edt(() -> {
            PsSimWebLauncher l = new PsSimWebLauncher();
            l.operatingMode = PsSimWebLauncher.NORMAL_MODE;
            l.init();
            l.startHere();
            return l;
        }));
    }

    static <T> T edt(Callable<T> c) {
        Object[] out = new Object[1];
        try {
            // invokeAndWait can't be called from the event thread itself, so code already on that
            // thread is run directly.
            if (SwingUtilities.isEventDispatchThread()) return c.call();
            SwingUtilities.invokeAndWait(() -> {
                try {
                    out[0] = c.call();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        @SuppressWarnings("unchecked") T t = (T) out[0];
        return t;
    }

    static JFrame frame() {
        return edt(() -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && w instanceof JFrame && "Pseudocode Demonstration".equals(((JFrame) w).getTitle()))
                    return (JFrame) w;
            return null;
        });
    }

    /**
     * Depth-first search: each component is tested before its children, so the first match in
     * component order is returned, or null if there is none.
     */
    static <T> T find(Container c, Class<T> type, Predicate<T> p) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k) && p.test(type.cast(k))) return type.cast(k);
            if (k instanceof Container) {
                T t = find((Container) k, type, p);
                if (t != null) return t;
            }
        }
        return null;
    }

    <T> T part(Class<T> type) {
        // The demo window must be showing, because frame returns null otherwise.
        return find(frame().getContentPane(), type, t -> true);
    }

    JButton button(String text) {
        return find(frame().getContentPane(), JButton.class, b -> b.getText().equals(text));
    }

    JComboBox combo() {
        return part(JComboBox.class);
    }

    String console() {
        return edt(() -> part(JTextArea.class).getText());
    }

    int selectedLine() {
        return edt(() -> part(JList.class).getSelectedIndex());
    }

    int pc() {
        return edt(() -> launcher.programCounter);
    }

    boolean waiting() {
        return edt(() -> launcher.inputPending);
    }

    /** Each row of the variables table as its name, "=", and the given column: 1 the type, 2 the value. */
    List<String> table(int column) {
        return edt(() -> {
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < launcher.ourTableModel.getRowCount(); i++)
                rows.add(launcher.ourTableModel.getValueAt(i, 0) + "=" + launcher.ourTableModel.getValueAt(i, column));
            return rows;
        });
    }

    boolean enabled(String text) {
        return edt(() -> button(text).isEnabled());
    }

    /** Runs the action on the event thread and returns the messages of the dialogs it opened. */
    List<String> act(Runnable r) {
        // Marks how many messages were recorded before, so only this action's dialogs are
        // returned.
        int n = dialogs.size();
        // invokeLater is used because an action that opens a modal dialog doesn't return until the
        // dialog closes, and waiting for it would hang. settle's edt calls queue behind this
        // action, so settle looks only after the action has started; the dialog's own event loop
        // runs them.
        SwingUtilities.invokeLater(r);
        settle();
        return new ArrayList<>(dialogs.subList(n, dialogs.size()));
    }

    /** Closes each open option pane with its OK button, recording its message. */
    void settle() {
        // Repeats until no dialog is open, because clicking OK may let the action go on and open
        // another.
        while (true) {
            JOptionPane pane = edt(() -> {
                for (Window w : Window.getWindows())
                    if (w.isShowing() && w instanceof JDialog)
                        return find(((JDialog) w).getContentPane(), JOptionPane.class, p -> true);
                return null;
            });
            if (pane == null) return;
            edt(() -> {
                dialogs.add(String.valueOf(pane.getMessage()));
                find(pane, JButton.class, b -> b.getText().equals("OK")).doClick();
                return null;
            });
        }
    }

    List<String> click(String text) {
        return press(edt(() -> button(text)));
    }

    List<String> press(JButton b) {
        // The button gets a single MOUSE_CLICKED event at point 5,5, delivered directly; doClick
        // would fire action events instead.
        return act(() -> b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false)));
    }

    List<String> select(String item) {
        JComboBox box = combo();
        return act(() -> box.setSelectedItem(item));
    }

    /** Types the text into the console and ends the line with Enter. */
    List<String> enter(String text) {
        JTextArea area = edt(() -> part(JTextArea.class));
        return act(() -> {
            // Each character is sent as KEY_TYPED, and Enter as a KEY_PRESSED followed by a typed
            // newline.
            for (char c : text.toCharArray()) key(area, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, c);
            key(area, KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER, '\n');
            key(area, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, '\n');
        });
    }

    static void key(JTextArea area, int id, int code, char c) {
        area.dispatchEvent(new KeyEvent(area, id, System.currentTimeMillis(), 0, code, c));
    }

    /** Selects the demo in the box and clicks Initialize. */
    List<String> begin(String demo) {
        List<String> seen = new ArrayList<>(select(demo));
        seen.addAll(click("Initialize"));
        return seen;
    }

    /** Begins the demo, then steps it, answering each Input with the next entry. */
    List<String> play(String demo, String... inputs) {
        List<String> seen = begin(demo);
        int next = 0;
        // The 5000-pass cap bounds a demo that never ends. The loop stops early when the demo
        // waits with no entries left, or when Step is disabled.
        for (int i = 0; i < 5000; i++) {
            if (waiting()) {
                if (next == inputs.length) break;
                seen.addAll(enter(inputs[next++]));
            } else if (enabled("Step")) {
                seen.addAll(click("Step"));
            } else break;
        }
        return seen;
    }

    /** Waits, closing dialogs meanwhile, until the condition holds or the time is up. */
    boolean await(Callable<Boolean> condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Dialogs are closed on each pass, because a running demo may open them while the test
            // waits.
            settle();
            if (edt(condition)) return true;
            Thread.sleep(50);
        }
        return false;
    }

    static void closeAll() {
        edt(() -> {
            // Hidden windows are disposed too, not only showing ones.
            for (Window w : Window.getWindows()) w.dispose();
            return null;
        });
    }
}
