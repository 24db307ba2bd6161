/*
 * Formats a user's display name from a comma-separated order of name tags, and splits a full name
 * string into first and last parts. getUserName walks the tags, looks each one up in the
 * customer's contact method list and joins the non-empty values with spaces. The split helper
 * works on plain text only.
 */
package com.selravik.kompis.util;

import android.text.TextUtils;

import com.selravik.kompis.base.user.model.ContactMethodList;
import com.selravik.kompis.base.user.model.User;

import java.util.Arrays;

/**
 * Name Presentation Util.
 *
 */
public final class NamePresentationUtil {
    /**
     * Used whenever no order is given: first name, then last name.
     */
    private static final String DEFAULT_NAME_PRESENTATION = "FN,LN";

    private NamePresentationUtil() {
    }

    /**
     * With order "TI, FN,LN", an empty prefix and names first and last, the prefix is skipped and
     * the result is "first last". Tags other than TI, FN, LN and MN are ignored. The result is an
     * empty string when the customer, detail or contact list is missing, but the user itself must
     * not be null.
     */
    public static String getUserName(final User user, final String namePresentation) {

        StringBuilder username = new StringBuilder();
        String[] userNamePresentation = getNamePresentationOrder(namePresentation);

        if (user.getCustomer() != null && user.getCustomer().getCustomerDetail() != null && user.getCustomer().getCustomerDetail().getContactMethodList() != null) {
            ContactMethodList contactMethodList = user.getCustomer().getCustomerDetail().getContactMethodList();

            String name;
            for (int i = 0; i < userNamePresentation.length; i++) {
                name = getNameByOrder(userNamePresentation[i], contactMethodList);
                if (!TextUtils.isEmpty(name)) {
                    username.append(name);
                    // A space follows every non-empty name except the one under the last tag. If
                    // the last tag's name is empty, the final trim removes the trailing space left
                    // by the previous name.
                    if (i < userNamePresentation.length - 1) {
                        username.append(' ');
                    }
                }
            }
        }
        return username.toString().trim();
    }

    private static String[] getNamePresentationOrder(final String namePresentation) {
        if (!TextUtils.isEmpty(namePresentation)) {
            return namePresentation.split(",");
        } else {
            return DEFAULT_NAME_PRESENTATION.split(",");
        }
    }

    private static String getNameByOrder(final String tag, final ContactMethodList contactMethodList) {
        String name = null;
        // Tags are trimmed and compared ignoring case, so " fn" and "FN" select the same field.
        final String trimmedTag = tag.trim();
        if (trimmedTag.equalsIgnoreCase("TI")) {
            name = contactMethodList.getNamePrefix();
        }
        if (trimmedTag.equalsIgnoreCase("FN")) {
            name = contactMethodList.getFirstName();
        }
        if (trimmedTag.equalsIgnoreCase("LN")) {
            name = contactMethodList.getLastName();
        }
        if (trimmedTag.equalsIgnoreCase("MN")) {
            name = contactMethodList.getMiddleName();
        }
        return name;
    }

    public static String[] getFirstAndLastNames(final String fullName) {
        String firstName = "";
        String lastName = "";

        if (fullName != null) {
            firstName = fullName;
        }

        if (!TextUtils.isEmpty(fullName)) {
            // Splits on each single non-word character, so "ab cd-ef" gives ab, cd and ef. The
            // last piece becomes the last name, and the rest, "ab cd", becomes the first name. A
            // one-word input keeps the whole string as the first name with an empty last name, and
            // null gives two empty strings.
            String[] names = fullName.trim().split("[^\\w]{1}");
            if (names.length > 1) {
                lastName = names[names.length - 1];
                String[] firstNameParts = Arrays.copyOf(names, names.length - 1);
                StringBuilder fullFirstName = new StringBuilder();
                for (String namePart : firstNameParts) {
                    fullFirstName.append(namePart).append(' ');
                }
                firstName = fullFirstName.toString().trim();
            }
        }
        return new String[]{firstName, lastName};
    }
}
