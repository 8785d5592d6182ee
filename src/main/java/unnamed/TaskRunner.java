/*
 * Runs tasks on one background thread from a fixed array of slots. getInstance creates the runner,
 * start sizes the array and launches the thread, submit fills a free slot and wakes the thread,
 * and stop sets the flag and wakes it so the loop exits.
 */
package unnamed;

public class TaskRunner implements Runnable {
    private static TaskRunner _instance;
	private static Object lock;
	private boolean stopped = true;	
    private Task[] tasks;
      
    private TaskRunner() {
        lock = new Object();
		stopped = false;
    }
    
    public void start(int size) {
		if (size<=0) throw new RuntimeException("Size of pool cannot be less than or equal 0");
        tasks = new Task[size];
		stopped = false;
        new Thread(this).start();
    }
    
    public void submit(Task task) {
		// Before start there is no array, so tasks submitted then are dropped, as are tasks
		// submitted while every slot is taken.
		if (tasks== null) return;
        for (int i = 0; i < tasks.length; i++) {
            if (tasks[i] == null) {
                tasks[i] = task;
                try {
				     synchronized(lock) {
				         lock.notify();
				     }
                }
				catch (Exception ex) {
				    try {
					    synchronized(lock) {
						    lock.notify();
						}
				    } catch (Exception e) {}
				}
                return;
            }
        }
    }
    
    public void run() {
		while(true) {
			if (stopped) break;
			boolean exist;
			while (true) {
				exist = false;
				for (int i = 0; i < tasks.length; i++) {
					if (tasks[i] != null) {
						tasks[i].execute();
						// Clearing the slot after execute frees it for submit, and the scan
						// repeats until a full pass finds no task.
						tasks[i] = null;
						exist = true;
					}
				}
				// there is no task in queue --> wait
				if (!exist) break;
			}
			// no task to work, sleep unless one came or stop was asked since the check
			try {
				synchronized(lock) {
					for (int i = 0; i < tasks.length; i++) {
						if (tasks[i] != null) exist = true;
					}
					if (!exist && !stopped) lock.wait();
				}
			} catch(Exception ex) {
			}
		}
    }
    
    public static TaskRunner getInstance() {
        if (_instance == null)
            _instance = new TaskRunner();
        return _instance;
    }
	
	public void stop() {
		stopped = true;
        synchronized(lock) {
            lock.notify();
        }
	}
}
