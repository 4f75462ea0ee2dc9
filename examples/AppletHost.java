import javax.swing.JFrame;

/**
 * Stand-in for a web page's applet host, which no Java 17 browser has: it does the host's part and
 * no more. Run with: java -cp target/classes examples/AppletHost.java
 */
public class AppletHost {
    public static void main(String[] args) {
        PsSimWebLauncher applet = new PsSimWebLauncher();
        applet.init();
        applet.start();
        JFrame page = new JFrame("Applet host");
        page.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        page.add(applet);
        page.pack();
        page.setVisible(true);
    }
}
