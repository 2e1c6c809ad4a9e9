import shell.Command;
import shell.Shell;

public class Loader {
  /**
   * Creates the shell and registers the program's commands on it.
   */
  public static Shell load() {
    Shell shell = new Shell();
    
    // Prints the arguments on one line, separated by single spaces.
    shell.addCommand(new Command("say") {
      @Override
      public boolean execute(String[] args) {
        shell.format("%s%n", String.join(" ", args));
        return true;
      }
    });
    
    // Ends the program with the given status, 0 by default.
    shell.addCommand(new Command("exit") {
      @Override
      public boolean execute(String[] args) {
        if (args.length > 1) return false;
        shell.exit(args.length == 0 ? 0 : Integer.parseInt(args[0]));
        return true;
      }
    });
    
    return shell;
  }
}
