/*
 * Plain holder for three strings, with no behaviour.
 */
package unnamed;

public final class MessageParts {
    public String summary;
    public String title;
    public String notes;
}
