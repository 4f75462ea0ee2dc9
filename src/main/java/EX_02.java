import java.util.Vector;

/**
 * EX_02: Prints the Fibonacci numbers up to about 1000.
 */

public class EX_02 implements PseudocodeExampleInterface {
		String[] pseudocode = { 
			"This demo prints the Fibonacci numbers",
			"up to about 1000.", 
			"  ", 
			"Begin program          ", 
			"        Declare J, K, L as Integer   ", 
			"        J = 1              ",
			"        WriteLine J            ", 
			"        K = 1              ", 
			"        WriteLine K            ", 
			"        While (K < 1000)   ",
			"                L = J + K      ", 
			"                WriteLine L        ", 
			"                J = K          ", 
			"                K = L          ", 
			"        End while          ",
			"End program            "
		};	

		/**
		 * Number of description lines before "Begin program"; case numbers are pseudocode indices
		 * plus this offset minus one, e.g. "J = 1" at index 5.
		 */
		static final int offset = 3;

		int programCounter;
		ConsoleInterface console;
		PsSimWebLauncher psw;
		
		
		public String getName() {
			return "Fibonacci";
		}
		

		public String[] getPseudocodeAsArray() {
			return pseudocode;
		}
		
		
		public String getCodeFileName() {
			return null;
		}


		/*
		 * Names of the variables shown in the variable pane. The order of the names
		 * must match the order in which buildVariablesVector adds the values.
		 */
		String[] vNames = { "J", "K", "L" };
		Vector vV = new Vector();
		Integer J, K, L;

		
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
			programCounter = 5; // first executable pseudocode line, "J = 1"
			return programCounter;
		}

		
		void buildVariablesVector() {
			vV.clear();
			vV.add(J);
			vV.add(K);
			vV.add(L);
		}

		
		public int step() {
			// Each case runs one pseudocode line; the counter returned tells the display which
			// line is next.
			switch (programCounter) {

			case 5:
				J = new Integer(1);
				programCounter++;
				break;

			case 6:
				console.writeln(J.toString());
				programCounter++;
				break;

			case 7:
				K = new Integer(1);
				programCounter++;
				break;

			case 8:
				console.writeln(K.toString());
				programCounter++;
				break;

			case 9:
				// The loop test runs before the body, so K = 1000 or more ends the loop and the
				// last printed L may exceed 1000, e.g. 987 + 610 = 1597.
				if (K.intValue() < 1000)
					programCounter++;
				else
					programCounter = 15;
				break;

			case 10:
				L = new Integer(J.intValue() + K.intValue());
				programCounter++;
				break;

			case 11:
				console.writeln(L.toString());
				programCounter++;
				break;

			case 12:
				// J and K share the same Integer object until K is reset on the next step; safe
				// because Integer is immutable.
				J = K;
				programCounter++;
				break;

			case 13:
				K = L;
				programCounter++;
				break;

			case 14:
				// Jumps back to the While test rather than the body, so the condition is rechecked
				// each pass.
				programCounter = 9;
				break;

			case 15:
				programCounter = -1; // signal to interface object that execution has finished, so
										// it can produce the appropriate messages.
				break;
			}
			buildVariablesVector();
			return programCounter;
		}
	}
