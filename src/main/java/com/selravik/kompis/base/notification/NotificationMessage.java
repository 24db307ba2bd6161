/*
 * Immutable value holding the texts, image and action of one notification, created through the
 * nested Builder, which takes title, teaser and body up front and the optional fields through
 * setters. equals and hashCode compare all six fields, so two messages with the same content are
 * interchangeable. NotificationUtilBase relies on this by using the hash as both the notification
 * id and the PendingIntent request code.
 */
package com.selravik.kompis.base.notification;

import androidx.annotation.NonNull;

/**
 * Holds details to be shown in a notification.
 */

@SuppressWarnings("WeakerAccess") // Public API
public class NotificationMessage {

    public final String title;
    public final String teaser;
    public final String body;
    public final String image;
    public final String actionTitle;
    public final String actionTarget;

    private NotificationMessage(String title, String teaser, String body,
                                String image,
                                String actionTitle, String actionTarget) {
        this.title = title;
        this.teaser = teaser;
        this.body = body;
        this.image = image;
        this.actionTitle = actionTitle;
        this.actionTarget = actionTarget;
    }

    /**
     * Optional fields that are never set stay null; each setter returns the builder so calls can
     * be chained before build.
     */
    public static class Builder {
        private final String mTitle;
        private final String mTeaser;
        private final String mBody;
        private String mImage;
        private String mActionTitle;
        private String mActionTarget;

        /**
         * NonNull here is only an annotation: nothing in the builder rejects null or empty
         * strings, and createNotification checks them later.
         */
        public Builder(@NonNull String title, @NonNull String teaser, @NonNull String body) {
            mTitle = title;
            mTeaser = teaser;
            mBody = body;
        }

        public Builder setImage(String image) {
            mImage = image;
            return this;
        }

        public Builder setActionTitle(String actionTitle) {
            mActionTitle = actionTitle;
            return this;
        }

        public Builder setActionTarget(String actionTarget) {
            mActionTarget = actionTarget;
            return this;
        }

        public NotificationMessage build() {
            return new NotificationMessage(mTitle, mTeaser, mBody, mImage, mActionTitle, mActionTarget);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NotificationMessage that = (NotificationMessage) o;

        // Each field is compared null-safely: two nulls count as equal, while a null and a
        // non-null value do not.
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (teaser != null ? !teaser.equals(that.teaser) : that.teaser != null) return false;
        if (body != null ? !body.equals(that.body) : that.body != null) return false;
        if (image != null ? !image.equals(that.image) : that.image != null) return false;
        if (actionTitle != null ? !actionTitle.equals(that.actionTitle) : that.actionTitle != null)
            return false;
        return actionTarget != null ? actionTarget.equals(that.actionTarget) : that.actionTarget == null;

    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier hash in which a null field counts as 0. For example, with only
        // title set, the result is title.hashCode() multiplied by 31 five times. Int overflow
        // simply wraps, and different messages can end up with the same value.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (teaser != null ? teaser.hashCode() : 0);
        result = 31 * result + (body != null ? body.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (actionTitle != null ? actionTitle.hashCode() : 0);
        result = 31 * result + (actionTarget != null ? actionTarget.hashCode() : 0);
        return result;
    }
}
