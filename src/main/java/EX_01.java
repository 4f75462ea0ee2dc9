/*
 * Simulates a program that reads two integers and prints their sum, one pseudocode line per call
 * to step. initialize stores the console, zeroes J, K and L and returns the first line to run;
 * step runs the line named by programCounter, moves the counter and rebuilds the value vector,
 * returning -1 when finished and -2 after bad input.
 */
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * First pseudocode example. Runs a program that adds two integers entered by the
 * user.
 */

public class EX_01 implements PseudocodeExampleInterface {
	/**
	 * Each programCounter value is an index into this array, so case 3 runs ps[3], "Input J".
	 */
	String ps[] = { "Begin the addition program", "    Declare J, K, L as Integer", "    Write \"Enter an integer value\"",
			"    Input J", "    Write \"Enter another integer value\"", "    Input K", "    Set L = J + K",
			"    Write \"The sum of these values is \" + (J + K)", "End program", " " };
	int programCounter;
	ConsoleInterface console;
	PsSimWebLauncher psw;

	/**
	 * Names pair by position with the values buildVariablesVector adds, so both orders must stay
	 * in step.
	 */
	String vNames[] = { "J", "K", "L", "testFloat", "testDouble", "testChar", "testBoolean", "testString", "arrayInteger","arrayFloat" };
	Vector vV = new Vector();
	Integer J, K, L;
	Float testFloat = 1.23f;
	Double testDouble = 4.56;
	Character testChar = 'X';
	Boolean testBoolean = true;
	String testString = "Hello";
	int[] arrayInteger = { 34, 56 };
	float[] arrayFloat = { 123.45f, -76.2f };

	
	
	public String getName() {
		return null;		//no separate name needed for this instance
	}

	
	public String getCodeFileName() {
		return "EX_01.txt";
	}

	
	public String[] getPseudocodeAsArray() { 
		return ps; 
	}

	
	public Vector getVariableVector() {
		return vV;
	}

	
	public String[] getVariableNames() {
		return vNames;
	}

	
	public int initialize(ConsoleInterface c, PsSimWebLauncher launcher) {
		console = c;
		psw=launcher;
		J = new Integer(0);
		K = new Integer(0);
		L = new Integer(0);
		buildVariablesVector();
		programCounter = 2; // starting point is line 2
		return programCounter;
	}

	
	private void buildVariablesVector() {
		vV.clear();
		vV.add(J);
		vV.add(K);
		vV.add(L);
		vV.add(testFloat);
		vV.add(testDouble);
		vV.add(testChar);
		vV.add(testBoolean);
		vV.add(testString);
		vV.add(arrayInteger);
		vV.add(arrayFloat);
	}

	
	public int step() {
		testDouble++;
		
		switch (programCounter) {

		case 2:
			console.writeln("Enter an integer:");
			programCounter = 3;
			break;

		case 3:
			// If the reply is not a number, such as "abc", J is reset to 0 so the rebuilt vector
			// holds a value, and crash ends the run with -2.
			J = getAnInteger("Enter an integer:");
			if (J == null) {
				J = new Integer(0);
				crash();
			} else
				programCounter = 4;
			break;

		case 4:
			console.writeln("Enter another integer:");
			programCounter = 5;
			break;

		case 5:
			K = getAnInteger("Enter another integer:");
			if (K == null) {
				K = new Integer(0);
				crash();
			} else
				programCounter = 6;
			break;

		case 6:
			L = new Integer(J.intValue() + K.intValue());
			programCounter = 7;
			break;
			
		// With no break, the count falls into case 8 and becomes -1 in this same step, so the run
		// ends right after the sum is printed.
		case 7:
			console.writeln("The sum of these is " + L.intValue());
			programCounter = 8;

			/* Fall through */
		case 8:
			programCounter = -1;
		}
		buildVariablesVector();
		return programCounter;
	}

	
	Integer getAnInteger(String prompt) {
		// Integer.parseInt also throws NumberFormatException on null, so a null reply yields null
		// here as well.
		String s = console.accept(prompt);
		try {
			int x = Integer.parseInt(s);
			return new Integer(x);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	
	void crash() {
		JOptionPane.showMessageDialog(null, "Invalid user input, program terminated.");
		programCounter = -2;
	}
}
