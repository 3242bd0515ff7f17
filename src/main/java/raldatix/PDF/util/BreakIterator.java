/*
 * Declares an empty public utility class with no fields or methods.
 */
package raldatix.PDF.util;

public class BreakIterator {
}
