/*
 * Turns a list of operation DTOs into booking-detail buttons. Only operations that carry a style
 * are kept, and missing label or text becomes an empty string.
 */
package talnolor;

import java.util.ArrayList;
import java.util.List;

public final class RouteItemMapper implements Coordinator1 {
    public final BookingDetailsViewModel mapper;

    public RouteItemMapper(BookingDetailsViewModel bookingDetailsViewModel) {
        this.mapper = bookingDetailsViewModel;
    }

    @Override
    public final Object invoke(Object o) {
        List operations = (List) o;
        ArrayList<BookingDetailsViewModel.OperationButton> buttons = null;
        // A null input list yields null, not an empty list.
        if (operations != null) {
            Iterable iterable = (Iterable) operations;
            ArrayList operationsWithStyle = new ArrayList<>();
            for (Object item : iterable) {
                // Operations without a style are dropped before any button is built.
                if (((OperationResponseDto) item).style != null) {
                    operationsWithStyle.add(item);
                }
            }
            // The button list is pre-sized from the filtered list.
            buttons = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(operationsWithStyle, 10));
            for (OperationResponseDto operation : (ArrayList<OperationResponseDto>) operationsWithStyle) {
                OperationStyle style = operation.style;
                String label;
                if (style != null) {
                    label = style.label;
                } else {
                    label = null;
                }
                String text = "";
                // Example: style label "Cancel", highlighted true, text null gives the button
                // ("Cancel", "", true).
                if (label == null) {
                    label = "";
                }
                boolean highlighted = false;
                // highlighted stays false unless the style sets it.
                if (style != null && style.highlighted) {
                    highlighted = true;
                }
                String operationText = operation.text;
                if (operationText != null) {
                    text = operationText;
                }
                buttons.add(new BookingDetailsViewModel.OperationButton(label, text, highlighted));
            }
        }
        return buttons;
    }
}
