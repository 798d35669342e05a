/*
 * Parses trimmed text into a short or an int. Null, empty or non-numeric text, and numbers out of
 * the type's range, give the caller's default instead.
 */
package renmelio.base.utils;

/**
 * Number parsing with a default for text that is not a number.
 */
public class TBTypeUtils
{
    public static short stringToShort(String value, short defaultValue)
    {
        try
        {
            // Trimming lets " 42 " parse to 42. "70000" is outside the short range and yields the
            // default.
            return Short.parseShort(value.trim());
        }
        catch (NumberFormatException | NullPointerException e)
        {
            return defaultValue;
        }
    }

    public static int stringToInteger(String value, int defaultValue)
    {
        try
        {
            return Integer.parseInt(value.trim());
        }
        catch (NumberFormatException | NullPointerException e)
        {
            return defaultValue;
        }
    }
}
