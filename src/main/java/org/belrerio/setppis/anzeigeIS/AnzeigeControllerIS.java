/*
 * Keeps three maps from an int mode to a list of event listeners (imp, normal and last) and fans
 * each event out to all of them on one background thread. Callers register a listener by fetching
 * the list for a mode with getListeners, getListenersImp or getListenersLast and adding to it,
 * because each getter returns the stored list itself. notifyListeners walks the imp, normal and
 * last maps in that order and queues one update task per listener. A lasttime value, seeded from
 * the match time, is kept for callers to read and write.
 */
package org.belrerio.setppis.anzeigeIS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.belrerio.setppis.anzeigeIS.interfaces.IAnzeigeEventListener;
import org.belrerio.setppis.anzeigeIS.matchtime.MatchtimeHelper;

public class AnzeigeControllerIS {

	/**
	 * Listeners queued first on every notify; lists are created lazily by getListenersImp.
	 */
	private HashMap<Integer, ArrayList<IAnzeigeEventListener>> impListeners = new HashMap<Integer, ArrayList<IAnzeigeEventListener>>();

	private HashMap<Integer, ArrayList<IAnzeigeEventListener>> listeners = new HashMap<Integer, ArrayList<IAnzeigeEventListener>>();

	/**
	 * Listeners queued only after every imp and normal listener has been queued.
	 */
	private HashMap<Integer, ArrayList<IAnzeigeEventListener>> lastListeners = new HashMap<Integer, ArrayList<IAnzeigeEventListener>>();

	/**
	 * One worker thread runs the queued updates one at a time, in the order notifyListeners
	 * submitted them.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();

	/**
	 * Evaluated once at construction and scaled by 1000, so a match time of 180 gives 180000.
	 */
	private long lasttime = MatchtimeHelper.getMatchtime() * 1000;

	public AnzeigeControllerIS() {
		super();
	}

	/**
	 * Each listener gets the event on the executor thread, so the update happens after this method
	 * returns. Because the executor is single-threaded, every imp listener is queued before every
	 * normal listener, and every normal listener before every last listener. Within one group,
	 * mode order follows HashMap iteration and is not defined. An exception thrown by a listener
	 * is reported through the executor thread's uncaught exception handler.
	 */
	public synchronized void notifyListeners(final int event, final String message) {
		Set<Integer> setimp = impListeners.keySet();
		for (Iterator<Integer> itimp = setimp.iterator(); itimp.hasNext();) {
			List<IAnzeigeEventListener> list = impListeners.get(itimp.next());
			for (Iterator<IAnzeigeEventListener> itlist = list.iterator(); itlist.hasNext();) {
				final IAnzeigeEventListener alistener = itlist.next();
				executor.execute(() -> alistener.update(event, message));
			}
		}

		Set<Integer> set = listeners.keySet();
		for (Iterator<Integer> it = set.iterator(); it.hasNext();) {
			List<IAnzeigeEventListener> list = listeners.get(it.next());
			for (Iterator<IAnzeigeEventListener> itlist = list.iterator(); itlist.hasNext();) {
				final IAnzeigeEventListener alistener = itlist.next();
				executor.execute(() -> alistener.update(event, message));
			}
		}

		Set<Integer> setlast = lastListeners.keySet();
		for (Iterator<Integer> itlast = setlast.iterator(); itlast.hasNext();) {
			List<IAnzeigeEventListener> list = lastListeners.get(itlast.next());
			for (Iterator<IAnzeigeEventListener> itlist = list.iterator(); itlist.hasNext();) {
				final IAnzeigeEventListener alistener = itlist.next();
				executor.execute(() -> alistener.update(event, message));
			}
		}
	}

	/**
	 * Returns the live list for the mode, creating and storing an empty one on first request, so
	 * adding to the result registers a listener that the next notifyListeners will reach.
	 */
	public List<IAnzeigeEventListener> getListeners(int mode) {
		if (listeners.containsKey(mode)) {
			return listeners.get(mode);
		} else {
			ArrayList<IAnzeigeEventListener> list = new ArrayList<IAnzeigeEventListener>();
			listeners.put(mode, list);
			return listeners.get(mode);
		}
	}

	/**
	 * Same lazy create-and-return as getListeners, but on the imp map.
	 */
	public List<IAnzeigeEventListener> getListenersImp(int mode) {
		if (impListeners.containsKey(mode)) {
			return impListeners.get(mode);
		} else {
			ArrayList<IAnzeigeEventListener> list = new ArrayList<IAnzeigeEventListener>();
			impListeners.put(mode, list);
			return impListeners.get(mode);
		}
	}

	/**
	 * Same lazy create-and-return as getListeners, but on the last map.
	 */
	public List<IAnzeigeEventListener> getListenersLast(int mode) {
		if (lastListeners.containsKey(mode)) {
			return lastListeners.get(mode);
		} else {
			ArrayList<IAnzeigeEventListener> list = new ArrayList<IAnzeigeEventListener>();
			lastListeners.put(mode, list);
			return lastListeners.get(mode);
		}
	}

	/**
	 * Exposes the live normal map, so removing or clearing entries through it changes what the
	 * next notifyListeners reaches.
	 */
	public HashMap<Integer, ArrayList<IAnzeigeEventListener>> getAllLists() {
		return listeners;
	}

	/**
	 * Exposes the live imp map and prints a line to standard output on every call.
	 */
	public HashMap<Integer, ArrayList<IAnzeigeEventListener>> getAllListsImp() {
		System.out.println("remove all imp");
		return impListeners;
	}

	public HashMap<Integer, ArrayList<IAnzeigeEventListener>> getAllListsLast() {
		return lastListeners;
	}

	public long getLasttime() {
		return lasttime;
	}

	public void setLasttime(long lasttime) {
		this.lasttime = lasttime;
	}

}
