public class PsSimStandAloneLauncher {
  public static void main(String[] args) {
	// Normal mode runs the same launcher outside a browser.
	PsSimWebLauncher launcher = new PsSimWebLauncher();
	launcher.operatingMode = PsSimWebLauncher.NORMAL_MODE;
	launcher.init();
	launcher.startHere();	
  }
}
