/*
 * Simulates, one pseudocode statement per step call, a program that stores up to five name and
 * number pairs and then looks numbers up by name without end. initialize clears the variables and
 * sets programCounter to the statement after the Start label. Each step runs the case whose number
 * equals the current index into pseudocode, moves programCounter on and rebuilds vV, so
 * getVariableVector always reflects the state after the last statement. Input is read in two
 * phases through newGetString, so an Input case repeats until psw has input ready. The returning
 * flag lets the For case tell a first entry from a loop-back sent by End For.
 */
import java.util.Vector;

/**
* This example shows two uses of an array whose values are String objects:
* <br>--Acquisition and storage of data into such an array.
* <br>--Retrieval from the array of the "associated" value of another array in response to
* the user's request.
*/

public class EX_10 implements PseudocodeExampleInterface {

   /**
    * Elements are indexed from 0 and the step cases use those indexes directly, so adding or
    * removing an element shifts every case below it; Start lands on index 8, L1S on 10 and L1E on
    * 18.
    */
   String[] pseudocode = {
          "A Telephone Number Retrieval Program",
          "Please read the discussion referenced on the home page.",
          "Begin program",
          "        Declare Integer constant arraySize = 5 // Can be changed",
          "        Declare nameTyped as String",
          "        Declare Names[arraySize], Numbers[arraySize] as String",
          "        Declare N, j as Integer",
          "        // Data acquisition module - ask for and get data.",
      ":Start:        Set j = 0  //Start loading data at the array beginning.",
          "        Repeat",
      ":L1S:                Write \"Enter a person's name, or X to quit: \"",
          "                Input nameTyped",
          "                If (nameTyped != \"X\")",
          "                        Names[j] = nameTyped",
          "                        Write \"Enter this person's number: \"",
          "                        Input Numbers[j]",
          "                        j = j + 1",
          "                EndIf",
      ":L1E:        Until nameTyped == \"X\" OR j == arraySize",
          "        //Thus data acquisition ends on X or when the arrays are full.",
          "        Set N = j  // Number of positions actually used",
          "        //Phone number retrieval module",
          "        While (true)  //This is an intentional infinite loop!",
      ":L2S:                Write \"Who's number would you like?",
          "                Input nameTyped",
          "                For (j = 0; j < N; j = j + 1)",
          "                        If (Names[j] == nameTyped)",
          "                                Write \"The number is \" + Numbers[j]",
          "                        EndIf",
          "                End For",
          ":L2E:        End While",
          "End program            "
  };
  int programCounter;

  final int arraySize = 5;

  String nameTyped;
  String[] Names = new String[arraySize];
  String[] Numbers = new String[arraySize];
  /**
   * Count of filled slots, copied from j when acquisition ends; the lookup scan only visits
   * indexes below it.
   */
  int N;
  int j;

  ConsoleInterface console;
  PsSimWebLauncher psw;
  /**
   * Set by End For and cleared by End While, so the For case resets j only on the first visit of
   * each lookup.
   */
  boolean returning = false;

  /**
   * Must keep the same order as the values buildVariablesVector adds to vV.
   */
  String[] vNames = {"arraySize", "nameTyped", "Names", "Numbers", "N", "j"};
  Vector vV = new Vector();

  public Vector getVariableVector(){
      return vV;
  }

  public String [] getVariableNames() {
     return vNames;
  }

   public String[] getPseudocodeAsArray() {
      return pseudocode;
   }

   public String getName() {
    return "Array Example B";
  }

  public String getCodeFileName(){
      return null;
  }

    /**
     * The arrays go in as references; the ints are boxed again on every call, so each rebuild
     * picks up their current values.
     */
    void buildVariablesVector(){
         vV.clear();
         vV.add(new Integer(arraySize));
         vV.add(nameTyped);
         vV.add(Names);
         vV.add(Numbers);
         vV.add(new Integer(N));
         vV.add(new Integer(j));
     }

  public int initialize(ConsoleInterface c, PsSimWebLauncher p) {
     console = c;
     psw = p;
     nameTyped = "";
     // Uses the field j as the loop counter, which is why j is set back to 0 afterwards; every
     // slot holds a String before any input arrives.
     for (j = 0; j < arraySize; j++) {
        Names[j] = "";  // Optional initialization of array to empty Strings.
        Numbers[j] = "";
     }
     j = 0;
     N = 0;
     returning = false;

     // Display all variables.
     buildVariablesVector();

     programCounter =
           PsSimWebLauncher.findLabelLine(pseudocode, "Start"); // Now at label
     return programCounter;
  }

  public int step() {

     switch (programCounter) {

        case 8: // Set j = 0
           j = 0;
           programCounter ++;
           break;

        case 9: // Repeat -- A purely structural statement, no action to be done.
           programCounter ++;
           break;

        case 10: // Write "..."
           console.write("Enter a person's name, or X to quit: ");
           programCounter ++;
           break;

        case 11: //Input nameTyped
           // While psw has no input pending, newGetString returns "" and leaves programCounter at
           // 11, so nameTyped briefly holds "" and this case runs again on the next step.
           nameTyped = newGetString();  // Advances programCounter once input has arrived.
           break;

        case 12: // If (nameTyped. != ...)
           // Typing X skips the storing statements and jumps to the Until line, whose test then
           // sees X and leaves the loop.
           if (nameTyped.equals("X")){
              programCounter =
                    PsSimWebLauncher.findLabelLine(pseudocode, "L1E");
           } else {
              programCounter ++;
           }
           break;

        case 13: // Names[j] = nameTyped
           Names[j] = nameTyped;
           programCounter ++;
           break;

        case 14: // Write "Enter this person's number: "
           console.write("Enter this person's number: ");
           programCounter ++;
           break;

        case 15: // Input Numbers[j]
           Numbers[j] = newGetString();
           break;

        case 16: // j = j + 1 -- End of the if block
           j ++;
           programCounter ++;
           break;

        case 17: // EndIf
           programCounter ++;
           break;

        case 18: // Until nameTyped == "X" OR j == arraySize
           // Example: after the fifth pair j is 5, equal to arraySize, so the loop ends even
           // without X; otherwise control returns to L1S at index 10. Adding 2 skips the comment
           // line at index 19.
           if (nameTyped.equals("X") || j == arraySize) {
              programCounter = programCounter + 2; // "Drop through" the loop.
           } else {
               programCounter =
                    PsSimWebLauncher.findLabelLine(pseudocode, "L1S");
           }
           break;

        case 20: // Set N = j
           N = j;
           // Adding 2 skips the comment at index 21 and lands on the While line.
           programCounter = programCounter + 2;
           break;

        case 22: // While (true)
           programCounter ++;
           break;

        case 23: // Write "Who's number..."
           console.write("Who's number would you like? ");
           programCounter ++;
           break;

        case 24: // Input nameTyped
           nameTyped = newGetString();
           break;

        case 25: // For (j = 0; j < N; j = j + 1)
           // returning is false only on the first visit after End While, so j is reset here; on
           // later visits End For has already incremented j and only the test remains.
           if (returning == false){
              j = 0; // Initializing part executed just once.
              if (j < N) {
                 programCounter ++;
              } else {
                 // Index 30 is End While, so with N of 0 every lookup simply asks again.
                 programCounter = 30; // No entries: skip the loop.
              }
              break;
           }
           // Continuing part, done after each execution of loop body.
           if (j < N) {
              programCounter ++; // Test still passes: exec. loop body.
           } else {
              programCounter = 30; // Test failed: exit loop.
           }
           break;

        case 26: // If (Names[j] == nameTyped)
           // Compares by content; every match prints and the scan continues, so a name stored
           // twice prints both numbers.
           if (Names[j].equals(nameTyped)) {
              programCounter ++;
           } else {
              programCounter = 28; // Skip the statement below if test fails.
           }
           break;

        case 27: // Write "The number is " + Numbers[j]
           console.writeln("The number is " + Numbers[j]);
           programCounter ++;
           break;

        case 28: // End If
           programCounter ++;
           break;

        case 29: // End For:  j = j + 1 and return to the loop test.
           j ++;

           returning = true;

           programCounter = 25;
           break;

        case 30: // End While -- A structural statement, no action expected.
           // Clearing returning makes the next For visit restart the scan at index 0; jumping to
           // 22 repeats the lookup, and End program at index 31 has no case.
           returning = false;
           programCounter = 22;
           break;

     }

     // Display all variables.
     buildVariablesVector();

     return programCounter;
  }

   /**
    * The first call asks psw to start input and returns a placeholder without moving
    * programCounter; a later call, once psw reports input pending, advances past the Input
    * statement and returns the text from retrieveInput.
    */
   String newGetString(){
        if (!psw.isInputPending()){
            psw.initiateInput();
            return "";   // A dummy return value, ignored
        }else{
            programCounter ++;
            return psw.retrieveInput();
        }
    }
}
