import shell.Shell;

public class Loader {
  /**
   * Creates the shell and registers the program's commands on it.
   */
  public static Shell load() {
    Shell shell = new Shell();
    
    return shell;
  }
}
