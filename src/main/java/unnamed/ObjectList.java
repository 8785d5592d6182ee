/*
 * Wraps a Vector with list-style names; size and count return the same value.
 */
package unnamed;

import java.util.Vector;

/**
 * Growable list of objects, kept in a Vector.
 */
public class ObjectList {

    private Vector items;

    public ObjectList() {
        items = new Vector();
    }

    public ObjectList(int capacity) {
        items = new Vector(capacity);
    }

    public void add(Object o) {
        items.addElement(o);
    }

    /**
     * An index outside 0..size()-1 throws ArrayIndexOutOfBoundsException, as Vector does.
     */
    public Object get(int index) {
        return items.elementAt(index);
    }

    public int size() {
        return items.size();
    }

    public int count() {
        return items.size();
    }

    /**
     * Removes only the first element equal to o by equals, and returns false if there is none.
     */
    public boolean remove(Object o) {
        return items.removeElement(o);
    }

    public Object removeAt(int index) {
        Object o = items.elementAt(index);
        items.removeElementAt(index);
        return o;
    }

    /**
     * Later elements shift up one place; an index equal to size() appends.
     */
    public void insertAt(Object o, int index) {
        items.insertElementAt(o, index);
    }

    public void clear() {
        items.removeAllElements();
    }
}
