/*
 * Simulates sorting three numbers into decreasing order, one pseudocode statement per step call,
 * with a Swap subprogram whose Ref parameters are modelled by element indexes. The inputs are read
 * synchronously through getAFloat, then compare-and-swap tests run on the pairs (1,0), (2,1) and
 * (1,0) again. A Call case records the two indexes and its own index as returnPoint, then jumps to
 * the Swap label. The subprogram cases swap the elements, set returning and jump back, and the
 * Call case then clears returning and advances. psw.markAlias is called with true on entry to Swap
 * and with false on exit.
 */
import java.util.Vector;

import javax.swing.JOptionPane;

/**
* Uses the Ref-parameter Subprogram model.
* Implements simple sort of a 3-element array.
*/

public class EX_12 implements PseudocodeExampleInterface {

   /**
    * Case numbers in step equal indexes here: Start is 8, If1 16, If2 18, If3 20, IFX 22 and Swap
    * 28; the Java comments between elements take no index.
    */
   String[] pseudocode = {
          "This program uses a Swap subprogram to sort a 3-element array.",
          "You will enter three numbers, then they will be sorted.",
          "No validation will be done on your input.",
          "  ",
          "Begin Program",
          "   Declare DataArray[3] as Float",
          "",
          "   // Input phase",
      ":Start:   Write \"Please enter your first number: \"", 
          "   Input DataArray[0]",
          "   Write \"Please enter your second number: \"",
          "   Input DataArray[1]",
          "   Write \"Please enter your third number: \"",
          "   Input DataArray[2]",
          "   WriteLine \"Thank you. I will sort your numbers is decreasing order. \"",
          "",
          // Algorithm to sort three elements: two passes -- 2nd. and 3rd. elements
          //     are compared with 1st., and 1st. and 2nd. are finally compared.
          // In three places (labels: If1, If2, If3), a test for which of two numbers
          // is greater is done.
          ":If1:   If (DataArray[1] > DataArray[0]) ",
          "      Call Swap(DataArray[1], DataArray[0]) Endif",
          ":If2:   If (DataArray[2] > DataArray[1]) ",
          "      Call Swap(DataArray[2], DataArray[1]) Endif",
          ":If3:   If (DataArray[1] > DataArray[0]) ",
          "      Call Swap(DataArray[1], DataArray[0]) Endif",
      ":IFX:   WriteLine \"Your numbers in decreasing order are: \"",
          "   WriteLine \"     \" + DataArray[0]",
          "   WriteLine \"     \" + DataArray[1]",
          "   WriteLine \"     \" + DataArray[2]",

          "End Program",
          "",

          ":Swap:Subprogram Swap(Ref Float A, Ref Float B)",
          "   Declare Temp as Float",
          "   Set Temp = A",
          "   Set A = B",
          "   Set B = Temp",
          "End Subprogram",
          " "

  };

  int programCounter;

  // These hold the numbers the user enters.
  float[] DataArray = new float[3];

  // In order to have an "Address" on the stack for each variable array element
  // to be swapped, we also need to keep indexes to identify each element to swap.
  int returnPoint;
  /**
   * Which DataArray elements Swap treats as A and B; each Call case sets them before jumping.
   */
  int indexA, indexB;
  /**
   * Listed in vNames as "Swap: Temp" and added to vV in the matching position.
   */
  float SwapTemp;  // Just a copy of "Temp" built into subprogram Swap

  ConsoleInterface console;
  PsSimWebLauncher psw;
  /**
   * Set only by End Subprogram and cleared by the Call case it returns to, so it is false whenever
   * a new Call is reached and the subprogram runs once per call.
   */
  boolean returning = false;

  String[] vNames = {"DataArray", "Swap: Temp"};
  Vector vV = new Vector();

  public Vector getVariableVector(){
      return vV;
  }

  public String [] getVariableNames(){
      return vNames;
  }

  public String getName() {
      return "Ref-parameter Subprogram Example A";
   }

   public String getCodeFileName(){
      return null;
  }

   public String[] getPseudocodeAsArray() {
      return pseudocode;
   }
      
  public int initialize(ConsoleInterface c, PsSimWebLauncher p) {
     console = c;
     psw = p;

     DataArray[0] = DataArray[1] = DataArray[2] = 0.0F;
     SwapTemp = 0.0F;

     // Display all variables.
     buildVariablesVector();

     programCounter = PsSimWebLauncher.findLabelLine(pseudocode, "Start"); // Now at label

     return programCounter;
  }

    private void buildVariablesVector(){
         vV.clear();
         vV.add(DataArray);
         vV.add(new Float (SwapTemp));
     }

  public int step() {

     switch (programCounter) {

        case 8: // Write "Please enter your first number: "
           console.write("Please enter your first number: ");
           programCounter ++;
           break;

        case 9: // Input DataArray[0]
           // A null result, for text Float.parseFloat rejects, ends the run with -2 and leaves
           // DataArray[0] unchanged.
           Float floatReceived = getAFloat("Please enter your first number: ");
           if (floatReceived == null) {
              crash();  // Quit the program gracefully.
           } else {
              DataArray[0] = floatReceived.floatValue();
              programCounter ++;
           }
           break;

        case 10: // Write "Please enter your second number: "
           console.write("Please enter your second number: ");
           programCounter ++;
           break;

        case 11: // Input DataArray[1]
           floatReceived = getAFloat("Please enter your second number: ");
           if (floatReceived == null) {
              crash();  // Quit the program gracefully.
           } else {
              DataArray[1] = floatReceived.floatValue();
              programCounter ++;
           }
           break;

        case 12: // Write "Please enter your third number: "
           console.write("Please enter your third number: ");
           programCounter ++;
           break;

        case 13: // Input DataArray[2]
           floatReceived = getAFloat("Please enter your third number: ");
           if (floatReceived == null) {
              crash();  // Quit the program gracefully.
           } else {
              DataArray[2] = floatReceived.floatValue();
              programCounter ++;
           }
           break;

        case 14: // Write "Thank you..."
           console.writeln("Thank you. I will sort your numbers is decreasing order.");
           // Adding 2 skips the blank line at index 15 and lands on If1 at 16.
           programCounter = programCounter + 2;
           break;

        case 15: // Blank line
           programCounter ++;
           break;

        case 16: // If (DataArray[1] > DataArray[0])
           // Strict greater-than, so equal numbers are never swapped.
           if (DataArray[1] > DataArray[0] ) {
               programCounter ++;
           }else{
               programCounter = programCounter + 2;  // Drop through If
           }
           break;

        case 17: // Call Swap(DataArray[1], DataArray[0])
           // First visit: marks elements 1 and 0 as A and B, records 17 as the return point and
           // jumps to 28. The second visit comes from End Subprogram with returning true and moves
           // on to If2.
           if (returning == false){
              indexA = 1;
              indexB = 0;
              returnPoint = 17;
              programCounter = PsSimWebLauncher.findLabelLine(pseudocode, "Swap");
              // Wait until the subprogram has returned
           } else {
              returning = false;
              programCounter ++;
           }
           break;

        case 18: // If (DataArray[2] > DataArray[1])
           // Example with inputs 1, 2, 3: If1 gives 2, 1, 3; this test gives 2, 3, 1; If3 gives 3,
           // 2, 1, which is why the first pair is tested twice.
           if (DataArray[2] > DataArray[1]) {
               programCounter ++;
           }else{
               programCounter = programCounter + 2;  // Drop through If
           }
           break;

        case 19: // Call Swap(DataArray[2], DataArray[1])
           if (returning == false){
              indexA = 2;
              indexB = 1;
              returnPoint = 19;
              programCounter = PsSimWebLauncher.findLabelLine(pseudocode, "Swap");
              // Wait until the subprogram has returned
           } else {
              returning = false;
              programCounter ++;
           }
           break;

        case 20: // If (DataArray[1] > DataArray[0])
           if (DataArray[1] > DataArray[0] ) {
               programCounter ++;
           }else{
               programCounter = programCounter + 2;  // Drop through If
           }
           break;

        case 21: // Call Swap(DataArray[1], DataArray[0])
           if (returning == false){
              indexA = 1;
              indexB = 0;
              returnPoint = 21;
              programCounter = PsSimWebLauncher.findLabelLine(pseudocode, "Swap");
              // Wait until the subprogram has returned
           } else {
              returning = false;
              programCounter ++;
           }
           break;


        case 22: // Write "Your numbers in decreasing order are:"
           console.writeln("Your numbers in decreasing order are:");
           programCounter ++;
           break;

        case 23: // WriteLine  "     " + DataArray[0]
           console.writeln("     " + DataArray[0]);
           programCounter ++;
           break;
    
        case 24: // WriteLine  "     " + DataArray[1]
           console.writeln("     " + DataArray[1]);
           programCounter ++;
           break;

        case 25: // WriteLine  "     " + DataArray[2]
           console.writeln("     " + DataArray[2]);
           // The run ends here with -1, so the End Program line at index 26 has no case.
           programCounter = -1;
           break;

      // ... These cases are within the subprogram.
        case 28: // Acknowledge the beginning - store the call stack with arrays' indexes
           // Names the two indexed elements A and B through psw; End Subprogram makes the same
           // calls with false. Adding 2 skips the Declare Temp line at 29.
           psw.markAlias(true, 0, indexA, "A");
           psw.markAlias(true, 0, indexB, "B");
           programCounter = programCounter + 2;
           break;

        case 30: // Subprogram: Set Temp = A
           // These three assignments must run in this order; SwapTemp keeps the old A that the
           // next assignment overwrites.
           SwapTemp = DataArray[indexA];
           programCounter ++;
           break;

        case 31: // Subprogram: Set A = B
           DataArray[indexA] = DataArray[indexB];
           programCounter ++;
           break;

        case 32: // Subprogram: Set B = Temp
           DataArray[indexB] = SwapTemp;
           programCounter ++;
           break;

        case 33: // Subprogram: End subprogram
           // Remove the aliases from the call stack.
           psw.markAlias(false, 0, indexA, "A");
           psw.markAlias(false, 0, indexB, "B");
           returning = true; // Tell main that the subprogram has completed.
           // returnPoint is the Call statement itself, so the Call case runs again, sees returning
           // and advances.
           programCounter = returnPoint; // Continue with the statement after "Swap(";
           break;
     }

     // Display all variables.
     buildVariablesVector();

     return programCounter;
  }

   Integer getAnInteger(String prompt){
      String s = console.accept(prompt);

      try {
        int x = Integer.parseInt(s);
        return new Integer (x);
      } catch (NumberFormatException e) {
        return null;
      }
    }

   /**
    * Float.parseFloat accepts forms such as "3", "-2.5" and "1e3"; anything it rejects gives null.
    */
   Float getAFloat(String prompt){
      String s = console.accept(prompt);

      try {
        float x = Float.parseFloat(s);
        return new Float(x);
      } catch (NumberFormatException e) {
        return null;
      }
    }

    /**
     * The Input case that calls this leaves the counter alone afterwards, so the -2 stands.
     */
    void crash(){  // This is just a convenience, not general.
      JOptionPane.showMessageDialog(null,"Invalid user input, program terminated.");
      programCounter = -2; // Abnormal program termination
    }
}
