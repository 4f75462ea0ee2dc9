/*
 * Contract for a runnable example: initialize returns the first line index, and each step returns
 * the next.
 */
import java.util.Vector;

public interface PseudocodeExampleInterface {
  public String getName();
  public Vector getVariableVector();
  public String[] getVariableNames();
  public int initialize(ConsoleInterface c, PsSimWebLauncher psw);
  public String getCodeFileName();
  public String[] getPseudocodeAsArray();
  public int step();
}
