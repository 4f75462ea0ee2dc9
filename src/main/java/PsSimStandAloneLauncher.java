public class PsSimStandAloneLauncher {
  public static void main(String[] args) {
	// Mode 0 runs the same launcher outside a browser.
	PsSimWebLauncher thing = new PsSimWebLauncher();
	thing.operatingMode = 0;
	thing.init();
	thing.startHere();	
  }
}
