/*
 * Simulates a program that reads a starting value, an increment and a count, then calls a Fill
 * subprogram that writes an arithmetic series into a 10-element array and prints the first and
 * last elements. Inputs come in two phases through newGetFloat and newGetInteger, which advance
 * programCounter only once psw delivers parseable text. The Call case copies the value parameters
 * into Fill's own fields, stores returnPoint and jumps to index 18. Fill marks aliases for the
 * elements it may touch, runs its For loop on the shared Arr, unmarks them and jumps back. Any
 * out-of-range array index shows a dialog and sets programCounter to -2.
 */
import java.util.Vector;

import javax.swing.JOptionPane;

/**
* Uses the Ref-parameter subprogram model.
* Based on PsSim's "Ref-parameter example B".
*/

public class EX_13 implements PseudocodeExampleInterface {

    /**
     * Step hard-codes these indexes: Start is 6, the Call 13, the WriteLine continuation 15, End
     * Program 16, Subprogram Fill 18, For 20 and End Subprogram 24.
     */
    String[] pseudocode = {
           "// The function in this example fills an array with a series of numbers,",
           "// given a starting value and an increment.",
           "Begin Program",
           "        Declare Arr[10] as Float",
           "        Declare N as Integer",
           "        Declare StartValue, Increment as Float",
       ":Start:        Write \"Please enter the starting value: \"",
           "        Input StartValue",
           "        Write \"Please enter the increment value: \"",
           "        Input Increment",
           "        Write \"How many positions do you want to fill? \"",
           "        Input N",
           "        Write \"Thank you. I will start filling the array.\"",
           "        Call Fill(Arr, StartValue, Increment, N)",
           "        WriteLine(\"The first and last numbers are \" + Arr[0] ",
           "                + \" and \" + Arr[N - 1]",
       "End Program",
           "",
           "Subprogram Fill(Ref Float X[], Float Start, Float Inc, Integer Lim)",
           "        Declare J as Integer",
           "        For (J = 0; J < Lim; J = J + 1)",
           "                Set X[J] = Start",
           "                Set Start = Start + Inc",
           "        End For",
           "End Subprogram",
           " "
   };

    final int ArrSize = 10;

    int programCounter;
    float Arr[] = new float[ArrSize];
    float StartValue;
    float Increment;
    int N;
    /**
     * Fill's copies of its value parameters; changing Start inside Fill leaves StartValue
     * unchanged.
     */
    float Start;
    float Inc;
    int Lim;
    int J;

    int returnPoint;

    ConsoleInterface console;
    PsSimWebLauncher psw;
    /**
     * Cleared on entry to Fill and set by End For, so the For case resets J only on its first
     * visit.
     */
    boolean returning = false;

    String[] vNames = {"Arr", "StartValue", "Increment", "N", "Fill: Start", "Fill: Inc",
       "Fill: Lim", "Fill: J"};
    Vector vV = new Vector();

   public Vector getVariableVector(){
      return vV;
   }

    public String [] getVariableNames(){
       return vNames;
    }

    public String getName() {
      return "Ref-parameter Subprogram Example B";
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

      for (int j = 0; j < ArrSize; j++){
         Arr[j] = 0.0F;
      }
      StartValue = 0.0F;
      Increment = 0.0F;
      N = 0;
      Start = 0.0F;
      Inc = 0.0F;
      Lim = 0;
      J = 0;

      // Display all variables.
      buildVariablesVector();

      programCounter =
           PsSimWebLauncher.findLabelLine(pseudocode, "Start"); // Now at label

      return programCounter;
   }

    private void buildVariablesVector(){
         vV.clear();
         vV.add(Arr);
         vV.add(new Float (StartValue));
         vV.add(new Float (Increment));
         vV.add(new Integer (N));
         vV.add(new Float (Start));
         vV.add(new Float (Inc));
         vV.add(new Integer (Lim));
         vV.add(new Integer (J));
     }

   public int step() {

      switch (programCounter) {

         case 6: // Write "Please enter the starting value: "
            console.write("Please enter the starting value: ");
            programCounter ++;
            break;

         case 7: // Input StartValue
            // While input is awaited, the placeholder 0 is stored and programCounter stays at 7.
            StartValue = newGetFloat();
            break;

         case 8: // Write "Please enter the increment value: "
            console.write("Please enter the increment value: ");
            programCounter ++;
            break;

         case 9: // Input Increment
            Increment = newGetFloat();
            break;

         case 10: // Write "How many positions do you want to..."
            console.write("How many positions do you want to fill? ");
            programCounter ++;
            break;

         case 11: // Input N
            N = newGetInteger();
            break;

         case 12: // Write "Thank you..."
            console.writeln("Thank you. I will start filling the array.");
            programCounter ++;
            break;

         case 13: // Call Fill(Arr, StartValue, Increment, N)
            // Arr itself stands for the Ref parameter, so Fill's stores land directly in main's
            // array.
            Start = StartValue;  // Pass the value parameters.
            Inc = Increment;
            Lim = N;
            returning = false;
            returnPoint = 14;  // The statement number after "Call Fill(".
            programCounter = 18;
            break;

      case 14: // WriteLine("The first and ..."
         console.write("The first and last numbers are " + Arr[0] + " and ");
         // Check that the last index is not negative.
         if (N-1 < 0 ) {
            JOptionPane.showMessageDialog (null,
                                          "Array index " + (N - 1) + " is out of bounds.\n" +
                                          "Program terminated.");
         programCounter = -2; // ERROR ends processing here.
            break;
         } else {
            // Only reached with N from 1 to 10; End Program at 16 then sets -1.
            console.write((Arr[N - 1]) + "");
            programCounter += 2;  // Skip the continuation line of the WriteLine.
            break;
         }

      case 16:  // End Program
         programCounter = -1;
         break;

      // ----- The following is the subprogram Fill. --- // 
      case 18: // Note that Ref Arr[] is indicated and must be handled specially.
         // For now, arbitrary index marking just on the first 10, or whatever < 10.
         int aliasLimit = ArrSize;  // Limit of marking: whatever is less
         // Marks at most the first 10 elements, and none when Lim is zero or negative. Example:
         // Lim 4 marks X[0] to X[3]; Lim 15 marks X[0] to X[9]. Adding 2 below skips Declare J.
         if (Lim < ArrSize) aliasLimit = Lim;
         if (aliasLimit < 0) aliasLimit = 0;
         for (int jj = 0; jj < aliasLimit; jj++){  // Add each to call stack under main
            psw.markAlias(true, 0, jj, "X["+jj+"]");
         }
         programCounter += 2;

         returning = false;
         break;

      case 20: // For (J = 0; J < Lim; J = J + 1)
         // Example with start 1, increment 0.5 and N 4: J runs from 0 to 3, storing 1.0, 1.5, 2.0
         // and 2.5, and the test at J of 4 jumps to 24.
         if (returning == false){ // First entry into the loop
            J = 0;   // In initial part of "For"
            if (J < Lim){
               programCounter ++;  // Test is true; go on to body.
            } else  {
               programCounter = 24;  // Test is false; leave the loop.
               returning = false;
            }
         } else {
            // After each execution of the loop body
            if (J < Lim){
               programCounter ++;  // Test is true; go on to body.
               } else {
               programCounter = 24;
            }
         }
         break;

      case 21: // Set X[J] = Start
         // If N exceeds 10, indexes 0 to 9 are filled and the run stops with -2 when J reaches 10,
         // so case 14 never sees N above 10.
         if (J >= 0 && J < ArrSize) {
            Arr[J] = Start;  // Acts upon array as a global
            programCounter ++;
         } else { // ERROR
            JOptionPane.showMessageDialog (null,
                                          "Array index " + J + " is out of bounds.\n" +
                                          "Program terminated.");

            programCounter = -2; // ERROR ends processing here.
         }
         break;

      case 22: // Set Start = Start + Inc
         Start = Start + Inc;
         programCounter ++;
         break;

      case 23: // End For // increment J and go back to test beginning.
         J++;
         returning = true;
         programCounter = 20;
         break;

      case 24: // End Subprogram
         // aliasLimit was declared under case 18; a switch body is one scope, so the name is
         // usable here but must be assigned again. The same clamping unmarks exactly the elements
         // case 18 marked.
         aliasLimit = ArrSize;  // Limit of marking: whatever is less
         if (Lim < ArrSize) aliasLimit = Lim;  // For each element of the array
         if (aliasLimit < 0) aliasLimit = 0;
         for (int jj = 0; jj < aliasLimit; jj++){  // Remove each from call stack under main
            psw.markAlias(false, 0, jj, "X["+jj+"]");
         }
         // returnPoint is 14, the WriteLine after the call, so the Call case is not visited again.
         programCounter = returnPoint; // Continue after "Call Fill(Arr "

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
    * The first call asks psw for input and returns 0 without moving programCounter; once input is
    * pending it parses it, advancing past the Input statement on success and calling crash on
    * failure.
    */
   Float newGetFloat(){
      if (!psw.isInputPending()){
            psw.initiateInput();
            return (new Float(0)); // A dummy return
        }else{
         String s = psw.retrieveInput();
         try {
            float x = Float.parseFloat(s);
            programCounter ++;
            return new Float (x);
         } catch (NumberFormatException e) {
            crash();
            return(new Float(0));  // Another dummy return.
         }
      }
   }

   /**
    * Uses Integer.parseInt, so a decimal entry such as "3.5" ends the run.
    */
   Integer newGetInteger(){
      if (!psw.isInputPending()){
         psw.initiateInput();
         return (new Integer(0)); // A dummy return
      }else{
         String s = psw.retrieveInput();
        try {
            int x = Integer.parseInt(s);
            programCounter ++;
            return new Integer (x);
         } catch (NumberFormatException e) {
            crash();
           return(new Integer(0));  // Another dummy return.
         }
      }
   }

   /**
    * -2 marks abnormal termination, apart from the -1 set at End Program.
    */
   void crash(){  // This is just a convenience, not general.
     JOptionPane.showMessageDialog(null, "Invalid user input, program terminated.");
     programCounter = -2; // Abnormal program termination
   }
}
