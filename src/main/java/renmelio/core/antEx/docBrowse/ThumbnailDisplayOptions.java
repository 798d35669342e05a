/*
 * Holds the thumbnail grid's column count, which is fixed once built. The Builder starts at 3
 * columns, and setColumn returns the builder so calls can be chained.
 */
package renmelio.core.antEx.docBrowse;

/**
 * How the document browser's thumbnail grid is laid out.
 */
public class ThumbnailDisplayOptions
{
    private final int mnColumn;

    private ThumbnailDisplayOptions(Builder builder)
    {
        mnColumn = builder.mnColumn;
    }

    public int getColumn()
    {
        return mnColumn;
    }

    public static class Builder
    {
        private int mnColumn = 3;

        /**
         * The value is not checked here. It becomes the GridLayoutManager span count, which
         * rejects values below 1.
         */
        public Builder setColumn(int nColumn)
        {
            mnColumn = nColumn;
            return this;
        }

        public ThumbnailDisplayOptions build()
        {
            return new ThumbnailDisplayOptions(this);
        }
    }
}
