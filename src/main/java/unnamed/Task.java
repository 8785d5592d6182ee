/*
 * Work unit whose execute TaskRunner's worker thread calls once.
 */
package unnamed;

public interface Task {
	public void execute();
}
