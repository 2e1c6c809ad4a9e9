package shell;

/**
 * A shell command, filed under the keyword that selects it.
 */
public abstract class Command {
  final String keyword;
  
  protected Command(String keyword) {
    this.keyword = keyword;
  }
  
  /**
   * Returns true when it handled the line, false when it can't run with these arguments.
   */
  public abstract boolean execute(String[] args);
}
