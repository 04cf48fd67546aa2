/*
 * Mutable word-entry record whose equality and hash use only key, so entries sharing a key count
 * as duplicates.
 */
package theme.typany.com.themepkg.lexicon;

public final class WordCandidate {
    public String word;
    public String reading;
    public String key;
    public String source;
    public int frequency;
    public String extra;
    @Override
    public final int hashCode() {
        // key must be non-null here, or hashing throws NullPointerException.
        return key.hashCode();
    }

    @Override
    public final String toString() {
        return word + " " + key;
    }

    @Override
    public final boolean equals(Object object) {
        return key.equals(((WordCandidate)object).key);
    }
}
