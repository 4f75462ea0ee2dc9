import java.util.Vector;

/**
 * Demonstrates a basic loop for input validation.
 */

public class EX_06 implements PseudocodeExampleInterface {
	int x;								// value of input integer
	String s="";						// user input as string, to be converted to integer
	boolean Acceptable; 				// set true if conversion is successful
	Integer receivedInt;
	
	static final int offset=-1;
	String[] pseudocode = {   
			"This demonstration insists on entry of a valid integer.",
			"It demonstrates a basic technique for validating input data",
			"by using a pre-test loop.",
			"    "	,
			"Begin Program",
			"        //Variable declarations:",
			"        Declare x as Integer",
			"        Declare s as String "	,
			"        Declare Acceptable as Boolean"	,
			"    "	,
			"        Write \"Please enter an integer: \"",
			"        Acceptable = false",
			"        While (not Acceptable)"	,
			"                Input s",
			"                Acceptable = isValidInteger(s)" ,
			"                If (not Acceptable) Then",
			"                        Write \"Your input is not acceptable, try again: \"",
			"                Endif",
			"        End While",
			"        x = getIntegerValue(s)",
			"        WriteLine \"You entered \" + x",
			"End Program"
		  };

	int programCounter;
	
	ConsoleInterface console;
	PsSimWebLauncher psw;
	
	String[] vNames = { "x", "s", "Acceptable" };
	Vector vV = new Vector();

	void buildVariablesVector() {
		vV.clear();
		vV.add(new Integer(x));
		vV.add(new String(s));
		vV.add(new Boolean(Acceptable));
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
		return "Input Validation A";
	}

	
	public int initialize(ConsoleInterface c, PsSimWebLauncher launcher) {
		console = c;
		psw=launcher;
		x=0;
		s="";
		Acceptable=false;
		buildVariablesVector();
		// Index of the first Write line; prompt is written once before the loop.
		programCounter = 10; 		// line number after initialization has been performed
		return programCounter;
	}

	
	/*
	 * There is no code file for this example.
	 */
	public String getCodeFileName() {
		return null;
	}

	
	public int step() {		//one step in example program
		switch (programCounter) {

		case 10:
			console.write("Please enter an integer: ");
			programCounter++;
			break;

		case 11:
			Acceptable=false;
			programCounter++;
			break;
			
		case 12:
			// Exits to the conversion at index 19 once a valid integer was parsed.
			if (Acceptable) programCounter = 19;
			else programCounter++;
			break;
			
		case 13:
			s = newGetString();  		//obtain string from web input
			break;
					
		case 14:
			try {
				// Leading or trailing spaces, empty text and values outside int range all fail
				// here and keep the loop running.
				receivedInt = Integer.parseInt(s);        //if this statement is executed to its end, the string is a valid integer
				Acceptable = true;
			} catch (NumberFormatException e) {
				Acceptable = false;
			}
			programCounter++;
			break;	

		case 15:  					// if (not Acceptable) then...
			if (!Acceptable) programCounter++;		//not acceptable? show message
			else programCounter=17;					//skip the message
			break;
			
		case 16:
			console.write("Your input is not acceptable, try again: ");
			programCounter++;
			break;

		case 17:
			programCounter++;
			break;

		case 18:
			// Returns to the While test, which exits only after a successful parse.
			programCounter=12;											//while (not acceptable)
			break;
			
		case 19:
			// Always set on this path because the loop ends only after a successful parse.
			x = receivedInt;							//assign numeric value of user input value to x, the declared integer
			programCounter++;
			break;
			
		case 20:
			console.writeln("You entered " + x);
			programCounter++;
			break;
			
		case 21:
			programCounter = -1; 		// signal to interface that execution has finished
										// -1 is the interface-simulator protocol specification value.	
		}
		buildVariablesVector();
		return programCounter;
	}
	

	// Returns the pending web input, or requests input and returns an empty string
	String newGetString(){
		// First call starts the web input and returns "" without advancing; the repeated step
		// retrieves the entry.
		if(!psw.isInputPending()){
			psw.initiateInput();
			return "";
		}else{
			programCounter++;
			return psw.retrieveInput();
		}
	}

}
