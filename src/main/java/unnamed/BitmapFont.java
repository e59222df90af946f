/*
 * Draws and measures text with a fixed-height bitmap font, and also wraps, replaces and splits
 * strings. The constructor reads a character set, a per-character advance width and a glyph height
 * from a resource, then loads one image with all glyphs stacked as rows of that height. drawString
 * and measureString apply the same width rules, so alignment worked out from one matches what the
 * other draws. wrapLines measures its candidate lines through measureString. currentChar and
 * lastChar are per-instance scratch fields that every call overwrites.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont implements TextRenderer
{
    /**
     * All glyphs sit in one column: glyph n covers rows n × charHeight up to (n + 1) × charHeight
     * and is drawn at the image's full width.
     */
    private Image glyphImage;
    private String charset;
    /**
     * Advance width of each charset character, index for index; entry 0 also serves unknown
     * characters and, halved, the space.
     */
    private byte charWidths[];
    private int charHeight;
    /**
     * The constructor picks its resource by fontIndex; an index outside 0..7 throws
     * ArrayIndexOutOfBoundsException before the try block.
     */
    private static String fontFiles[] = 
    {
        StringDecryptor.decode("sqmm`n", 29),
        StringDecryptor.decode("?1-$$0", 93),
        StringDecryptor.decode("2&<7;", 83),
        StringDecryptor.decode(") ,-$", 107),
        StringDecryptor.decode(";#::<(", 117),
        StringDecryptor.decode("b\u007frxyDr|", 49),
        StringDecryptor.decode("slcoh\\ckdf}", 32),
        StringDecryptor.decode("pzs", 18)
    };
    private char currentChar;
    private char lastChar;

    public BitmapFont(int fontIndex)
    {
        // A font whose data is not shipped is a blank placeholder: one blank glyph for every character.
        InputStream in = Geometry.openResource((new StringBuffer(String.valueOf(String.valueOf(ConstantStrings.getTag())))).append(StringDecryptor.decode("w?55(r", 120)).append(fontFiles[fontIndex]).toString());
        // With no stream there is one width of 6 and a height of 12, so each non-space character
        // advances 6 pixels and each space 3.
        if(in == null)
        {
            charset = "";
            charWidths = new byte[] {6};
            charHeight = 12;
            glyphImage = Geometry.blankImage(6, 12);
            return;
        }
        try
        {
            DataInputStream dataStream = new DataInputStream(in);
            // The resource layout is read in this order: a UTF string of characters, one signed
            // byte of width per character, then one byte of height.
            charset = dataStream.readUTF();
            charWidths = new byte[charset.length()];

            for(int i = 0; i < charWidths.length; i++)
                charWidths[i] = dataStream.readByte();

            charHeight = dataStream.readByte();
            dataStream.close();
            // The glyph image is named by the decimal font index, such as "2", inside the archive
            // opened here; the finally block closes the archive even when loading throws.
            StringDecryptor.openArchive(ConstantStrings.text70);
            try
            {
                glyphImage = StringDecryptor.loadImage((new StringBuffer(String.valueOf(fontIndex))).toString());
            }
            finally
            {
                StringDecryptor.closeArchive();
            }
        }
        catch(Exception exception)
        {
            // A read or load failure is only printed, and fields already set keep their values.
            exception.printStackTrace();
        }
    }

    public final void drawString(Graphics g, String text, int x, int y, int anchor)
    {
        int length = text.length();
        int xStart;

        // Anchor 0 makes x the left edge, 1 the right edge, and any other value the centre: text
        // 40 wide at x 100 starts at 100, 60 or 80.
        if(anchor == 0)
            xStart = x;
        else if(anchor == 1)
            xStart = x - measureString(text);
        else
            xStart = x - (measureString(text) >> 1);

        for(int i = 0; i < length; i++)
        {
            currentChar = text.charAt(i);

            // A space draws nothing and advances half of width 0, for example 3 pixels when that
            // width is 6.
            if(currentChar == ' ')
            {
                xStart += charWidths[0] >> 1;
                continue;
            }

            int charIndex = charset.indexOf(currentChar);

            // A character missing from charset borrows glyph 0 and its width.
            if(charIndex == -1)
                charIndex = 0;

            if(charIndex >= 0)
                g.drawRegion(glyphImage, 0, charIndex * charHeight, glyphImage.getWidth(), charHeight, 0, xStart, y, 20);

            xStart += charWidths[charIndex];
        }
    }

    /**
     * Sums advance widths by drawString's rules: for "a b" with a 5, b 6 and width 0 of 6, the
     * result is 5 + 3 + 6 = 14.
     */
    public final int measureString(String text)
    {
        int width = 0;
        int length = text.length();

        for(int i = 0; i < length; i++)
        {
            lastChar = text.charAt(i);

            if(lastChar == ' ')
            {
                width += charWidths[0] >> 1;
                continue;
            }

            int charIndex;

            if((charIndex = charset.indexOf(lastChar)) == -1)
                charIndex = 0;

            width += charWidths[charIndex];
        }

        return width;
    }

    /**
     * Returns the lines of wrapLines as an array, in order.
     */
    public final String[] wrapLinesArray(String text, int maxWidth)
    {
        Vector lines = wrapLines(text, maxWidth);
        int count = lines.size();
        String result[] = new String[count];

        for(int i = 0; i < count; i++)
            result[i] = (String)lines.elementAt(i);

        return result;
    }

    /**
     * Builds each line one character at a time until measureString reaches maxWidth, then moves
     * the break back to a word boundary; every element is a substring of text.
     */
    public final Vector wrapLines(String text, int maxWidth)
    {
        Vector lines;
        int textLength;

        // Text of zero or one character comes back as one line without being measured.
        if((textLength = text.length()) <= 1)
        {
            Vector singleLine = new Vector();
            singleLine.addElement(text);
            return singleLine;
        }

        int start = 0;
        int end = 0;
        String currentLine = "";
        lines = new Vector();

        do
        {
            // Appends text[end] and moves end past it; a '\n' at the new end stops growth early,
            // and reaching the last index pins end there.
            while(measureString(currentLine) < maxWidth)
            {
                currentLine = (new StringBuffer(String.valueOf(String.valueOf(currentLine)))).append(text.charAt(end)).toString();

                if(text.charAt(++end) == '\n')
                    break;

                if(end < textLength - 1)
                    continue;

                end = textLength - 1;
                break;
            }

            // move the break back to the last space so words stay whole
            if(end != textLength - 1 && text.charAt(end + 1) != ' ')
            {
                int oldEnd = end;

                // Steps end back until the next character is a newline or a space that follows a
                // non-space, never going below start.
                for(; text.charAt(end + 1) != '\n' && (text.charAt(end + 1) != ' ' || text.charAt(end) == ' ') && end != start; end--);

                // A word longer than a line has no space to back up to, so the break stays where
                // growth stopped and the word is split.
                if(end == start)
                    end = oldEnd;
            }

            lines.addElement(text.substring(start, end + 1));

            if(end == textLength - 1)
                return lines;

            // Leading spaces of the next line are skipped, but never past the text's last
            // character.
            for(start = end + 1; start != textLength - 1 && text.charAt(start) == ' '; start++);

            // If only the last character is left, it becomes its own line unless it is a space,
            // and wrapping ends.
            if(start == textLength - 1)
            {
                if(text.charAt(start) != ' ')
                    lines.addElement(text.substring(start));
                break;
            }

            end = start;
            currentLine = "";
        } while(true);

        return lines;
    }

    /**
     * Replaces each non-overlapping match from left to right: "a-b-c" with "-" to "+" gives
     * "a+b+c", and text with no match comes back unchanged.
     */
    public final String replaceAll(String text, String searchStr, String replaceStr)
    {
        StringBuffer resultStr = new StringBuffer();
        int i = 0;
        int j = text.indexOf(searchStr);
        int k = searchStr.length();

        while(j != -1)
        {
            resultStr.append(text.substring(i, j)).append(replaceStr);
            i = j + k;
            j = text.indexOf(searchStr, i);
        }

        resultStr.append(text.substring(i, text.length()));
        return resultStr.toString();
    }

    /**
     * Counts delimiters first to size the array, then cuts between them: "a,,b" on "," gives "a",
     * "" and "b", and a trailing delimiter adds a final empty string.
     */
    public final String[] splitString(String text, String delimiter)
    {
        int t = 0;
        int delimLen = delimiter.length();

        for(int k = text.indexOf(delimiter, 0); k != -1; k = text.indexOf(delimiter, k + delimLen))
            t++;

        String result[] = new String[t + 1];
        int start = 0;
        int end = text.indexOf(delimiter);
        int i = 0;

        while(end != -1)
        {
            result[i] = text.substring(start, end);
            start = end + delimLen;
            end = text.indexOf(delimiter, start);
            i++;
        }

        result[i] = text.substring(start, text.length());
        return result;
    }

    public final int getCharHeight()
    {
        return charHeight;
    }
}
