package common.util.text.builder;

public class StringBuilders {

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
