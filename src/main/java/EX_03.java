import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Demonstrates integer arithmetic on two user inputs, where large operands may
 * overflow and a zero divisor stops the program.
 */

public class EX_03 implements PseudocodeExampleInterface {
		String[] pseudocode = {
				"This demo will help you understand integer arithmetic.",
				"      The program usually produces correct answers.",
				"      Sometimes it produces wrong answers. (When? Why?)",
				"      Sometimes it produces no answers at all. (When? Why?)",
				"Write about your experiences and ideas in the conference.", 
				"  ",
				"Begin program          ", 
				"        Declare X, Y, Sum, Diff, Prod, Quot as Integer",
				"        Write \"Enter an integer value: \"", 
				"        Input X",
				"        Write \"Enter another integer value: \"", 
				"        Input Y",
				"        Sum = X + Y        ", 
				"        Diff = X - Y                                ",
				"        Prod = X*Y            ", 
				"        Quot = X/Y              ",
				"        WriteLine \"The sum is \" + Sum",
				"        WriteLine \"The difference is \" + Diff      ",
				"        WriteLine \"The prduct is \" + Prod    ",
				"        WriteLine \"The quotient is \" + Quot",
				"End program            "
				};
		
		
		final static int offset = 6;

		int programCounter;
		ConsoleInterface console;
		PsSimWebLauncher psw;
		
		
		public String getName() {
			return "Integer Arithmetic Demo";
		}
		
		
		public String[] getPseudocodeAsArray() {
			return pseudocode;
		}
		
		
		public String getCodeFileName() {
			return null;
		}

		
		String[] vNames = { "X", "Y", "Sum", "Diff", "Prod", "Quot" };
		Vector vV = new Vector();
		int X, Y, Sum, Diff, Prod, Quot;
		Integer userInput;
		{ // define and initialize all variables
			X=0;Y=0;Sum=0;Diff=0;Prod=0;Quot=0;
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
			X = 0;
			Y = 0;
			Sum = 0;
			Diff = 0;
			Prod = 0;
			Quot = 0;
			buildVariablesVector();
			// Counter values are indices into pseudocode, so 8 is the first Write line.
			programCounter = 8; // starting point is line 8
			return programCounter;
		}

		
		void buildVariablesVector() {
			// Add objects to vector in exactly the required order so that
			// the values will match the proper names when displayed:
			vV.clear();
			vV.add(new Integer(X));
			vV.add(new Integer(Y));
			vV.add(new Integer(Sum));
			vV.add(new Integer(Diff));
			vV.add(new Integer(Prod));
			vV.add(new Integer(Quot));
		}

		
		public int step() {
			switch (programCounter) {

			case 8:
				console.write("Enter an integer: ");
				programCounter++;
				break;

			case 9:
				// Leaves the counter unchanged until input arrives, so this case repeats: first
				// call requests input and returns 0, the next retrieves it and advances.
				X=newGetInteger();	//newGetInteger does it all, increments pc, sets crashes if necessary
				break;

			case 10:
				console.write("Enter another integer: ");
				programCounter++;
				break;

			case 11:
				Y=newGetInteger();
				break;

			case 12:
				// Int arithmetic wraps on overflow without error, e.g. 2147483647 + 1 gives
				// -2147483648; this is the "wrong answer" the demo invites.
				Sum = X + Y;
				programCounter++;
				break;

			case 13:
				Diff = X - Y;
				programCounter++;
				break;

			case 14:
				Prod = X * Y;
				programCounter++;
				break;

			case 15:
				try {
					// Only Y = 0 throws here; int overflow does not, and MIN_VALUE / -1 silently
					// gives MIN_VALUE.
					Quot = X / Y;
					programCounter++;
					break;
				} catch (Exception e) {
					// Division by zero
					JOptionPane.showMessageDialog(null, "Attempted division by zero, program terminated.");
					// -2 stops execution as a run error without printing any results.
					programCounter = -2;
					break;
				}
			
			case 16:
				console.writeln("The sum is " + Sum);
				programCounter++;
				break;
			
			case 17:
				console.writeln("The difference is " + Diff);
				programCounter++;
				break;

			case 18:
				console.writeln("The product is " + Prod);
				programCounter++;
				break;

			case 19:
				console.writeln("The quotient is " + Quot);
				programCounter++;
				break;

			case 20:
				programCounter = -1; // signal to interface object that execution has finished, so
										// it can produce the appropriate messages.
			}
			buildVariablesVector();
			return programCounter;
		}

		
		/**
		 * Obtain integer, return null if invalid
		 */
		Integer getAnInteger(String prompt) {
			String s = console.accept(prompt);
			try {
				int x = Integer.parseInt(s);
				return x;
			} catch (NumberFormatException e) {
				return null;
			}
		} 

		
		// Float counterpart of newGetInteger
		Float newGetFloat() {
			// Two calls per input: the first starts the web entry and returns a placeholder 0, the
			// second parses the pending text.
			if(!psw.isInputPending()){
				psw.initiateInput();
				return new Float(0);
			}else{
				String s=psw.retrieveInput();
				try{
					float x=Float.parseFloat(s);
					programCounter++;
					return new Float(x);
				}catch(NumberFormatException e){
					crash();
					return new Float(0);
				}
			}
		}
		
		
		Integer newGetInteger() {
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

		
		void crash() { // write out crash message and set program counter to runError
			JOptionPane.showMessageDialog(null, "Invalid user entry, program terminated");
			programCounter = -2;
		} 
	}
