/*
 * A thread-safe FIFO of LogEvent objects. Producers call add or addToFront, and consumers take
 * events with next, which waits on the same monitor that add notifies. The static maps hold the
 * per-URL queues created by the subclasses' getQueue methods.
 */
package com.jaltatia.vp.applog.client;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EventQueueBase {

    protected List<LogEvent>                              queue;
	/**
	 * Keyed by URL and filled through EventQueue.getQueue.
	 */
	protected static Map<String, EventQueueBase> eventQueueMap; 
	/**
	 * Kept apart from eventQueueMap, so one URL can have one queue of each kind.
	 */
	protected static Map<String, EventQueueBase> eventQueueMapCDRSDR; 
	
	public EventQueueBase() {
		this.queue = new ArrayList<LogEvent> () ;
	
	}

    public final synchronized boolean available() {
        if (queue.size() <=0) {
            return false;
        }
        return true;
    }

    public final synchronized LogEvent peek() {
    	LogEvent event;

    	if (queue.size() <=0) {
    		event = null;
    	} else {
    		event = queue.get(0);
    	}

    	return event;
    }

    /**
     * Blocks until an event is present; if the thread is interrupted while waiting, it logs the
     * interruption and returns null.
     */
    public final synchronized LogEvent next() throws IOException {
        LogEvent event = null;
        boolean  done;

        done = false;
        while (!done) {
            if (queue.size() <=0) {
                try {
                    // wait releases the monitor so add can insert, and the loop checks the size
                    // again because a wakeup does not promise an event is still there.
                    wait();
                } catch (InterruptedException es) {
                    done = true;
                    ReportWriter.error("EventQueue:next() - caught Interrupted exception", es);
                }
                continue;
            }
            
            event = queue.get(0);
            queue.remove(0);
            done = true;
        }
        return event;
    }

    /* Returns the next item within *timeout* ms, or null. */
    public final synchronized LogEvent next(long timeout) throws IOException {
        LogEvent event = null;
        boolean  done;
        // wait in slices of a tenth of the timeout; never 0, which would wait indefinitely
        long wtime = Math.max(timeout/10, 1);
        long waittime= 0;

        done = false;
        while (!done) {
            while (queue.size() <=0 && waittime < timeout) {
        	//empty just wait until timeout
                try {
                	wait(wtime);
                	waittime += wtime;
                } catch (InterruptedException ex) {
                    done = true;
                    waittime = timeout;   //to break out of the while loop
                    ReportWriter.error("EventQueue:next() - caught Interrupted exception", ex);
                }
            }
            // The outer loop runs only once, since both branches set done.
            if (queue.size() > 0) {
            	done = true;
            	event = queue.get(0);
            	queue.remove(0);	
            } else {
            	event = null;
            	done = true; //here return the null event
            }
       }
       return event;
   }

    public final synchronized void add(LogEvent event) {
        queue.add(event);
        // notify wakes a single waiting consumer for each event added.
        notify();
    }

    public final synchronized void addToFront(LogEvent event) {
        // Placing the event at index 0 makes the next take return it ahead of earlier adds.
        queue.add(0, event);
        notify();
    }

    public final synchronized int size() {
        return queue.size();
    }
 }
