/*
 * Normalises scanned text and pulls an article number out of it. The constructor first cleans the
 * text once. Text longer than 40 characters is treated as a data matrix, and its second-to-last
 * field is reduced to eight characters and dotted. All text then has spaces removed, 'O' turned
 * into '0' and ',' turned into '.'. getArticleNumber tries a fixed sequence of patterns on that
 * text, returns the first match, and falls back to an INVALID result.
 */
package com.selravik.vision;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ArticleNumberExtractor {

    private static final int DATAMATRIX_LENGTH = 40;
    private static final int DATA_MATRIX_FIELDS = 5;
    private static final int RETAIL_ITEM_NUMBER_LENGTH = 8;
    private static final int SECOND_TO_LAST = 2;
    private static final int EAN_EXTRA_CONTROL = 7;
    private static final char ESCAPE = 0x1D;
    private static final char DOT = '.';

    private static final Pattern P_TAG_CODE = Pattern.compile(".*?(\\d{3}\\.\\d{8}).*");
    private static final Pattern REGULAR_PRODUCT_CODE = Pattern.compile(".*?(\\d{3}\\.\\d{3}\\.\\d{2}).*");
    private static final Pattern LARGE_PRODUCT_CODE = Pattern.compile(".*?(\\d{6}\\.\\d{4}\\.\\d{4}\\.\\d{4}\\.\\d).*");

    private final String mText;

    ArticleNumberExtractor(final String text) {
        // A null text throws here. A data matrix that fails to extract leaves mText empty, which
        // can only end in INVALID.
        if (text.length() > DATAMATRIX_LENGTH) {
            mText = removeFaultyChars(extractFromDataMatrix(text));
        } else {
            mText = removeFaultyChars(text);
        }
    }

    /**
     * Patterns are tried in this order: P-tag "ddd.dddddddd", regular "ddd.ddd.dd", then large. If
     * none match, an eight-character text without dots is dotted and tried as regular, then the
     * EAN trim is tried. For example, "12345678" becomes "123.456.78" with type REGULAR.
     */
    ArticleNumber getArticleNumber() {
        Matcher pTag = P_TAG_CODE.matcher(mText);
        if (pTag.find() && pTag.groupCount() > 0) {
            return new ArticleNumber(pTag.group(1), ArticleNumber.CodeType.P_TAG);
        }

        Matcher matcher = REGULAR_PRODUCT_CODE.matcher(mText);
        if (matcher.find() && matcher.groupCount() > 0) {
            return new ArticleNumber(matcher.group(1), ArticleNumber.CodeType.REGULAR);
        }

        matcher = LARGE_PRODUCT_CODE.matcher(mText);
        if (matcher.find() && matcher.groupCount() > 0) {
            return new ArticleNumber(matcher.group(1), ArticleNumber.CodeType.LARGE);
        }

        if (!mText.contains(".") && mText.length() == RETAIL_ITEM_NUMBER_LENGTH) {
            matcher = REGULAR_PRODUCT_CODE.matcher(formatAsProductCode(mText));
            if (matcher.find() && matcher.groupCount() > 0) {
                return new ArticleNumber(matcher.group(1), ArticleNumber.CodeType.REGULAR);
            }
        }

        // Example: the 14-character text "12345678901234" trims to "12345678", which formats to
        // "123.456.78". A 13-character text trims to 7 characters, which formats to "" and matches
        // nothing.
        String ean = extractFromEan();
        matcher = REGULAR_PRODUCT_CODE.matcher(formatAsProductCode(ean));
        if (matcher.find() && matcher.groupCount() > 0) {
            return new ArticleNumber(matcher.group(1), ArticleNumber.CodeType.REGULAR);
        }

        matcher = LARGE_PRODUCT_CODE.matcher(mText);
        if (matcher.find() && matcher.groupCount() > 0) {
            return new ArticleNumber(matcher.group(1), ArticleNumber.CodeType.LARGE);
        }

        return new ArticleNumber("", ArticleNumber.CodeType.INVALID);
    }

    /**
     * Returns "" for texts of seven characters or fewer.
     */
    private String extractFromEan() {
        // Drops the last six characters of the scanned text
        return mText.length() > EAN_EXTRA_CONTROL ? mText.substring(0, mText.length() - 6) : "";
    }

    /**
     * Example: five fields with second-to-last field "0012345678" keep the last eight characters
     * "12345678" and return "123.456.78". Any other field count, or a field shorter than eight
     * characters, returns "".
     */
    private String extractFromDataMatrix(String scanResult) {
        final String[] split = splitString(scanResult);
        if (split.length != DATA_MATRIX_FIELDS) {
            return "";
        }

        String articleNumber = split[split.length - SECOND_TO_LAST];

        if (articleNumber == null || articleNumber.length() < RETAIL_ITEM_NUMBER_LENGTH) {
            return "";
        }

        articleNumber = clampToProductCode(articleNumber);
        articleNumber = formatAsProductCode(articleNumber);

        return articleNumber;
    }

    private String clampToProductCode(String rawData) {
        if (rawData.length() > RETAIL_ITEM_NUMBER_LENGTH) {
            return rawData.substring(rawData.length() - RETAIL_ITEM_NUMBER_LENGTH);
        }
        return rawData;
    }

    /**
     * String.split drops trailing empty strings, so a trailing separator lowers the field count.
     * Any literal '!' already in the text also splits it.
     */
    private String[] splitString(String scanResult) {
        return scanResult.replace(ESCAPE, '!').split("!");
    }

    /**
     * replaceAll takes regular expressions, but these three patterns are plain single characters.
     * Only uppercase 'O' is replaced.
     */
    private String removeFaultyChars(String text) {
        return text.replaceAll("O", "0").replaceAll(" ", "").replaceAll(",", ".");
    }

    /**
     * Inserts dots after the third and sixth characters and keeps all the rest: "123456789"
     * becomes "123.456.789". Input shorter than eight characters gives "".
     */
    private String formatAsProductCode(String dataMatrixResult) {
        if (dataMatrixResult.length() < RETAIL_ITEM_NUMBER_LENGTH) {
            return "";
        }
        String firstNumber = dataMatrixResult.substring(0, 3) + DOT;
        String secondNumber = dataMatrixResult.substring(3, 6) + DOT;
        String thirdNumber = dataMatrixResult.substring(6);
        return firstNumber
            .concat(secondNumber)
            .concat(thirdNumber);
    }
}
