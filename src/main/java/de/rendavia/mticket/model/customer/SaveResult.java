/*
 * Exposes the reply to saving customer data through checks and getters. The checks return false
 * for null as well as for empty values, so callers test hasErrors, hasSuggestion or hasMessage
 * before using the matching getter.
 */
package de.rendavia.mticket.model.customer;

import de.rendavia.mticket.model.cartprice.CartProduct;

import java.util.List;

/**
 * The answer to saved customer data: errors of its fields, a suggestion, or the new login.
 */
public class SaveResult {

    private List<CartProduct> errors;
    private CustomerSuggestion suggestion;
    private boolean suggestionRequired;
    private String message;
    private String username;
    private String password;

    public boolean hasErrors() {
        // A null list and an empty list both mean no errors.
        return errors != null && !errors.isEmpty();
    }

    public boolean hasSuggestion() {
        return suggestion != null;
    }

    public boolean isSuggestionRequired() {
        // A plain flag, independent of whether a suggestion object is present.
        return suggestionRequired;
    }

    public boolean hasMessage() {
        return message != null && !message.isEmpty();
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public List<CartProduct> getErrors() {
        return errors;
    }

    public CustomerSuggestion getSuggestion() {
        return suggestion;
    }

    public String getMessage() {
        return message;
    }
}
