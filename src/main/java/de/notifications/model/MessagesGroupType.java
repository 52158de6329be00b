package de.notifications.model;

/**
 * What the messages of a group are about; it decides the notification's quick actions and what a
 * tap opens.
 */
public enum MessagesGroupType {
    /**
     * The studio asks whether the user is still there (answer: leave or stay).
     */
    checkout,
    /**
     * Messages of a conversation (answer: a reply).
     */
    chat,
    /**
     * A request to train together (answer: accept or decline).
     */
    train2gether,
    /**
     * Comments on a post (answer: a reply).
     */
    comment,
    /**
     * Any other news; its link, if it has one, is opened.
     */
    notification
}
