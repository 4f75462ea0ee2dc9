/*
 * Simulates a pre-test loop that keeps asking for text until it parses as a positive integer. step
 * runs the pseudocode line indexed by programCounter and moves the counter, copying the jumps of
 * the While and If lines as direct assignments; after each step the variable vector is rebuilt
 * from x, s, Acceptable and validInt. Input comes through the launcher over several steps:
 * newGetString first requests it and leaves the counter at 13, then returns it on a later step
 * once it is pending.
 */
import java.util.Vector;

/**
 * Demonstrates a basic loop for input validation.
 */

public class EX_05 implements PseudocodeExampleInterface {
	
	int x; 
	String s; 
	boolean Acceptable; 
	boolean validInt;
	Integer receivedInt;
	
	static final int offset = -1;
	String[] pseudocode = {   
			"This demonstration insists on entry of a positive integer.",
			"It demonstrates a basic technique for validating input data",
			"by using a pre-test loop.",
			"    "	,
			"Begin Program",
			"        //Variable declarations:",
			"        Declare x as Integer",
			"        Declare s as String "	,
			"        Declare Acceptable, validInt as Boolean"	,
			"    "	,
			"        Acceptable = false",
			"        While (not Acceptable)"	,
			"                Write \"Please enter a positive integer: \"",
			"                Input s",
			"                validInt = isValidInteger(s)" ,
			"                If (validInt) Then",
			"                        x = getIntegerValue(s)",
			"                        If (x > 0) Then ",
			"                                Acceptable = true ",
			"                        Endif",
			"                Endif",
			"                If (not Acceptable) Then",
			"                        WriteLine \"Your input is not acceptable, try again.\"",
			"                Endif",
			"        End While",
			"        WriteLine \"You entered \" + x",
			"End Program"
		  };

	int programCounter;
	ConsoleInterface console;
	PsSimWebLauncher psw;
	
	/**
	 * Order must match buildVariablesVector, which adds the values by position.
	 */
	String[] vNames = { "x", "s", "Acceptable", "validInt" };
	Vector vV = new Vector();

	void buildVariablesVector() {
		vV.clear();
		vV.add(new Integer(x));
		vV.add(new String(s));
		vV.add(new Boolean(Acceptable));
		vV.add(new Boolean(validInt));
	}
	

	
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
		return "Input Validation B";
	}

	
	public int initialize(ConsoleInterface c, PsSimWebLauncher launcher) {
		console = c;
		psw=launcher;
		x=0;
		s="";
		Acceptable=false;
		validInt=false;
		buildVariablesVector();
		programCounter = 10; // starting point is (physical) line 10
		return programCounter;
	}

	
	public String getCodeFileName() {
		return null;
	}

	
	public int step() {
		switch (programCounter) {

		case 10:
			Acceptable = false;
			programCounter++;
			break;

		case 11:
			if (Acceptable) programCounter = 25;
			else programCounter++;
			break;
			
		case 12:
			console.write("Please enter a positive integer: ");
			programCounter++;
			break;

		case 13:
			s =newGetString();
			break;
					
		// receivedInt is set only when parsing succeeds; on failure case 15 jumps to 21, so the
		// old value is never copied into x.
		case 14:
			try {
				receivedInt = Integer.parseInt(s);
				validInt = true;
			} catch (NumberFormatException e) {
				validInt = false;
			}
			programCounter++;
			break;

		case 15:
			if (validInt) programCounter++;
			else programCounter = 21;
			break;

		case 16:
			x = receivedInt;
			programCounter++;
			break;

		// Trace "-5": it parses, x becomes -5, the count skips to 19, case 21 finds Acceptable
		// false, the retry message is printed and case 24 loops back to 11.
		case 17:
			if (x > 0) programCounter++;
			else programCounter=19;
			break;
			
		case 18:
			Acceptable = true;
			programCounter++;
			break;
			
		// Endif lines only advance the count, giving each its own step.
		case 19:
			programCounter++;
			break;
			
		case 20:
			programCounter++;
			break;
			
		case 21:				// if (!acceptable)
			if(!Acceptable) programCounter++;
			else programCounter=24;
			break;
			
		case 22:
			console.writeln("Your input is not acceptable, try again.");
			programCounter++;
			break;
			
		case 23:
			programCounter++;
			break;
			
		// Entering "7" sets Acceptable at case 18, so case 21 jumps here, this returns to 11, and
		// case 11 then sends the count to 25.
		case 24:
			programCounter=11;					//while (not acceptable)
			break;
			
		case 25:
			console.writeln("You entered " + x);
			programCounter++;
			break;
			
		case 26:
			programCounter = -1; // signal to interface object that execution has finished, so
			// it can produce the appropriate messages.
			// -1 is the interface-simulator protocol specification value.	
		}
		buildVariablesVector();
		return programCounter;
	}
	

	
	// Returns the pending web input, or requests input and returns an empty string
	String newGetString(){
		// With no pending input the count stays at 13, so the next step call runs this check
		// again.
		if(!psw.isInputPending()){
			psw.initiateInput();
			return "";
		}else{
			programCounter++;
			return psw.retrieveInput();
		}
	}
	
}
