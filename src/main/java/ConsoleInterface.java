/**
 * Interface for virtual console
 */
public interface ConsoleInterface {

	public boolean write(String s);
	public boolean writeln(String s);
	/**
	 * Returns the user's reply to the prompt; EX_01 parses it with Integer.parseInt.
	 */
	public String accept(String s); 
	public boolean clear(); 
	public void writeDiagInfo(String s);
}
