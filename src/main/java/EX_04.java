import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Illustrates several points about integers and floats, esp. that for large integers, certain
 * conversions from float to integer do not work as expected on the Java platform.
 */

public class EX_04 implements PseudocodeExampleInterface {
	String[] pseudocode = {
			"This demo illustrates some issues related to integers and floats.",
			"You will enter an integer J.  The integer J will be converted ",
			"to a float X, then X will be converted back to an integer K.",
			"Try various values for J including large values.   ", 
			"\"Large\" here means two billion and upwards.   ",
			"What is happening? Why?  ", 
			"Discuss your results and ideas in the conference.   ",
			"   ", 
			"Begin program          ", 
			"        Declare J, K as Integer",
			"        Declare X as Float", 
			"        Write \"Enter an integer value for J:  \"",
			"        Input J", 
			"        Set X = J", 
			"        Set K = X", 
			"        WriteLine \"The value of K is \" + K",
			"End program            "
			};

	int programCounter;
	Integer userInput;
	int J = 0;
	int K = 0;
	float X = 0;
	ConsoleInterface console;
	PsSimWebLauncher psw;

	String[] vNames = { "J", "X", "K" };
	Vector vV = new Vector();

	
	public Vector getVariableVector() {
		return vV;
	}

	
	public String[] getVariableNames() {
		return vNames;
	}

	
	public String[] getPseudocodeAsArray() {
		return pseudocode;
	}

	
	public String getName() {
		return "Integer vs. Float";
	}

	
	public int initialize(ConsoleInterface c, PsSimWebLauncher launcher) {
		console = c;
		psw=launcher;
		K = 0;
		J = 0;
		X = 0;
		buildVariablesVector();
		// Index of the Write line in pseudocode; the description lines before it are never
		// stepped.
		programCounter = 11; // starting point is line 11
		return programCounter;
	}

	
	void buildVariablesVector() {
		// Add objects to vector in exactly the required order so that
		// the values will match the proper names when displayed:
		vV.clear();
		vV.add(new Integer(J));
		vV.add(new Float(X));
		vV.add(new Integer(K));
	}


	
	public String getCodeFileName() {
		return null;
	}

	
	public int step() {
		switch (programCounter) {

		case 11:
			console.write("Enter an integer value for J: ");
			programCounter++;
			break;

		case 12:
			J=newGetInteger();	
			break;

		case 13:
			// Widening to float keeps only 24 bits of precision, so large J is rounded, e.g.
			// 2147483647 becomes 2147483648.0f.
			X = J;
			programCounter++;
			break;

		case 14:
			// A float above Integer.MAX_VALUE converts to MAX_VALUE, and rounding can shift K from
			// J, e.g. 16777217 gives K = 16777216.
			K = (int) X;
			programCounter++;
			break;

		case 15:
			console.writeln("The value of K is " + K);
			programCounter++;
			break;
						
		// No break needed as the last case; -1 tells the caller the run finished.
		case 16:
			programCounter = -1; // signal to interface object that execution has finished, so
									// it can produce the appropriate messages.
									// -1 is the interface-simulator protocol specification value.
		}
		buildVariablesVector();
		return programCounter;
	}
	
	
	Integer getAnInteger(String prompt) {
		String s = console.accept(prompt);
		try {
			int x = Integer.parseInt(s);
			return x;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	
	/* 
	 * Technique for obtaining integer input entered by user in text field on web page.
	 * Alternate (text entry in console) method is getAnInteger, above.
	 */
	Integer newGetInteger() {
		// While no input is pending the counter is not advanced, so the same step repeats after
		// input is requested.
		if(!psw.isInputPending()){
			psw.initiateInput();
			return new Integer(0);
		}else{
			String s=psw.retrieveInput();
			try{
				int x=Integer.parseInt(s);
				programCounter++;
				return new Integer(x);
			}catch(NumberFormatException e){
				crash();
				return new Integer(0);
			}
		}
	}

	
	// Write crash message and set program counter to runError
	void crash() {
		JOptionPane.showMessageDialog(null, "Invalid user entry, program terminated");
		programCounter = -2;
	} 
	
}
