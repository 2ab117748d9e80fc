// Stand-in for Minecraft's TagParser (net.minecraft.nbt): reads a compound tag written as text (SNBT): compounds, lists, quoted or bare strings, and numbers with their b/s/L/f/d suffixes.
package net.minecraft.nbt;

public class TagParser {

    private final String text;
    private int pos;

    private TagParser(String text) {
        this.text = text;
    }

    /**
     * Errors come out as IllegalArgumentException here, while Minecraft's parseTag throws
     * CommandSyntaxException.
     */
    public static CompoundTag parseTag(String text) {
        TagParser parser = new TagParser(text);
        CompoundTag ans = parser.compound();
        parser.skip();
        if (parser.pos != text.length()) throw parser.error("trailing text");
        return ans;
    }

    private CompoundTag compound() {
        expect('{');
        CompoundTag ans = new CompoundTag();
        if (!peek('}')) {
            do {
                String key = string();
                expect(':');
                ans.m_128365_(key, value());
            } while (peek(',') && expect(','));
        }
        expect('}');
        return ans;
    }

    private Tag value() {
        if (peek('{')) return compound();
        if (peek('[')) {
            expect('[');
            ListTag ans = new ListTag();
            if (!peek(']')) {
                do ans.add(ans.size(), value()); while (peek(',') && expect(','));
            }
            expect(']');
            return ans;
        }
        boolean quoted = peek('"') || peek('\'');
        String word = string();
        return quoted ? StringTag.m_129297_(word) : number(word);
    }

    private Tag number(String word) {
        char last = Character.toLowerCase(word.charAt(word.length() - 1));
        String digits = word.substring(0, word.length() - 1);
        try {
            return switch (last) {
                case 'b' -> ByteTag.m_128266_(Byte.parseByte(digits));
                // An s suffix gives an IntTag here, not the ShortTag Minecraft builds.
                case 's' -> IntTag.m_128679_(Short.parseShort(digits));
                case 'l' -> LongTag.m_128882_(Long.parseLong(digits));
                case 'f' -> FloatTag.m_128566_(Float.parseFloat(digits));
                case 'd' -> DoubleTag.m_128500_(Double.parseDouble(digits));
                // A bare true or false becomes a string tag here, while Minecraft reads them as
                // byte tags 1 and 0.
                default -> word.contains(".") ? DoubleTag.m_128500_(Double.parseDouble(word)) : IntTag.m_128679_(Integer.parseInt(word));
            };
        } catch (NumberFormatException e) {
            // Any other bare word is a string, as the game reads it.
            return StringTag.m_129297_(word);
        }
    }

    private String string() {
        skip();
        if (pos >= text.length()) throw error("expected a value");
        char quote = text.charAt(pos);
        StringBuilder ans = new StringBuilder();
        if (quote == '"' || quote == '\'') {
            pos++;
            while (pos < text.length() && text.charAt(pos) != quote) {
                char c = text.charAt(pos++);
                ans.append(c == '\\' && pos < text.length() ? text.charAt(pos++) : c);
            }
            expect(quote);
            return ans.toString();
        }
        while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || "_-.+".indexOf(text.charAt(pos)) >= 0))
            ans.append(text.charAt(pos++));
        if (ans.isEmpty()) throw error("expected a value");
        return ans.toString();
    }

    private boolean peek(char c) {
        skip();
        return pos < text.length() && text.charAt(pos) == c;
    }

    private boolean expect(char c) {
        if (!peek(c)) throw error("expected '" + c + "'");
        pos++;
        return true;
    }

    private void skip() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
    }

    private IllegalArgumentException error(String what) {
        return new IllegalArgumentException(what + " at " + pos + " in " + text);
    }

}
