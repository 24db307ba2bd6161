/*
 * Immutable value holding a scanned article number and the code type it was recognised as.
 * Equality and hash both use the number and the type together, so the same digits under two
 * different types count as distinct values.
 */
package com.selravik.vision;

import com.selravik.kompis.base.util.StringUtil;

import java.util.Objects;

public class ArticleNumber {

    private final String mArticleNumber;

    private final CodeType mCodeType;

    /**
     * Package-private, so only classes in this package create instances.
     */
    ArticleNumber(String articleNumber, CodeType codeType) {
        mArticleNumber = articleNumber;
        mCodeType = codeType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ArticleNumber)) return false;
        ArticleNumber that = (ArticleNumber) o;
        return Objects.equals(mArticleNumber, that.mArticleNumber) &&
            mCodeType == that.mCodeType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mArticleNumber, mCodeType);
    }

    public String getArticleNumber() {
        return mArticleNumber;
    }

    public CodeType getCodeType() {
        return mCodeType;
    }

    /**
     * Requires both a type other than INVALID and a non-empty number. The extractor's fallback
     * value ("", INVALID) fails both checks.
     */
    public boolean isValid() {
        return mCodeType != CodeType.INVALID && !StringUtil.isEmpty(mArticleNumber);
    }

    public enum CodeType {
        P_TAG, REGULAR, LARGE, INVALID, URL
    }
}
