/*
 * Declares an empty data-package class with no fields or methods.
 */
package como89.FableCraft.Data;

public class Files {
}
