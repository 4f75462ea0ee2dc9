/*
 * Simulates a counting loop that prints every integer from a user-entered start through 20, one
 * pseudocode statement per step call. initialize sets programCounter straight to 3, and step
 * treats it as an index into ps, rebuilding vV after every statement. Input arrives in two phases
 * through newGetInteger. The returning flag tells the For case whether to initialize j or
 * increment it.
 */
import java.util.Vector;

import javax.swing.JOptionPane;

/**
* Description given on the home page -- numbers from start to 20.
*/

public class EX_11 implements PseudocodeExampleInterface {
   String [] ps = {
                "Please see the discussion link on simulator main page.",
                "Begin program",
                "        Declare StartValue, j as Integer",
                "        Write \"Integers from starting value through 20 inclusive.\"",
                "        Write \"Enter your starting value: \"",
                "        Input StartValue",
                "        For (j = StartValue; j <= 20; j = j + 1)",
                "                Write \"The value of the counter variable j is: \" + j",
                "        End For",
                "End program",
                " "
  };

  int StartValue;
  int j;
  int programCounter;

  ConsoleInterface console;
  PsSimWebLauncher psw;
  /**
   * True while the loop runs, so each return to the For case increments j instead of resetting it
   * to StartValue.
   */
  boolean returning = false;

  Integer intReceived;

  String[] vNames = {"StartValue", "j"};
  Vector vV = new Vector();

   public String getName() {
     return "Counter-controlled Loop";
   }
   public String getCodeFileName(){
      return null;
  }
   public String[] getPseudocodeAsArray() {
      return ps;
   }

  public Vector getVariableVector(){
      return vV;
  }

  public String [] getVariableNames(){
      return vNames;
  }

  public int initialize(ConsoleInterface c, PsSimWebLauncher p ) {
     console = c;
     this.psw = p;
     StartValue = 0;
     j = 0;
     returning = false;
          buildVariablesVector();
     // Index 3 is the first Write statement; the lines before it need no action.
     programCounter = 3;
     return programCounter;
  }

    private void buildVariablesVector(){
         vV.clear();
         vV.add(new Integer(StartValue));
         vV.add(new Integer(j));
     }

  public int step() {

     switch (programCounter) {

        case 3: //Write "..."
           console.writeln("Integers from starting value through 20 inclusive:");
           programCounter ++;
           break;

        case 4: //Write "..."
           console.write("Enter your starting value: ");
           programCounter ++;
           break;

        case 5: //Input StartValue
           // While input is awaited, newGetInteger yields 0, so StartValue reads 0 and
           // programCounter stays at 5 until a value is parsed.
           StartValue = newGetInteger();
           break;

        case 6: // For (...)
          // The increment happens here rather than at End For. Example: a start of 18 prints 18,
          // 19 and 20; the next visit makes j 21, fails the test and jumps to 9. A start of 25
          // jumps to 9 at once and prints nothing.
          if (returning == false){
              j = StartValue;
          }else{
              j++;
          }
          if (j <= 20){
              programCounter ++;  // Test is true; go on to body.
              returning = true;
          }else{
              programCounter = 9; // Test is false; jump out of loop.
              returning = false;
          }
          break;

        case 7: //Write "The value ..."
           console.writeln("The value of the counter variable j is: " + j);
           programCounter ++;
           break;

        case 8: // End For: jump back to "For (...)"
           programCounter = 6;
           break;

        case 9: // End program
            returning = false;
           // No case handles -1, so further step calls leave the counter unchanged.
           programCounter = -1;  // END OF PROGRAM
           break;
     }

     // Display all variables.
          buildVariablesVector();

     return programCounter;
  }


  Integer getInteger(String prompt){
     String s = console.accept(prompt);

     try {
       int x = Integer.parseInt(s);
       return new Integer (x);
     } catch (NumberFormatException e) {
       return null;
     }
   }
   // newGetInteger requests input on its first call and reads it on a later call;
   // programCounter only advances once a valid value has been read.
   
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
                // crash sets programCounter to -2, and that value stands because this path does
                // not increment the counter.
                crash();
                return(new Integer(0));  // Another dummy return.
            }

        }
    }

   /**
    * The -2 it sets tells abnormal termination apart from the -1 of End program.
    */
   void crash(){  // This is just a convenience, not general.
     JOptionPane.showMessageDialog(null,"Invalid user entry, program terminated");
     programCounter = -2; // Abnormal program termination
   }
}
