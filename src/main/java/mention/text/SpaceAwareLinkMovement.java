/*
 * Stops link handling when a press or release lands on a space, a line break or past the end of
 * the text, and passes every other touch on to LinkMovementMethod.
 */
package mention.text;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public final class SpaceAwareLinkMovement extends LinkMovementMethod {
    public static volatile SpaceAwareLinkMovement instance;

    @Override
    public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_DOWN) {

            int x = (int) event.getX();
            int y = (int) event.getY();

            // Moves the touch from view to layout coordinates: subtract the total padding, then
            // add the scroll.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // Returning true consumes the event, so no span's click fires.
            if (off >= widget.getText().length() || widget.getText().charAt(off) == '\n' || widget.getText().charAt(off) == ' ')
                return true; //dont process this touch event ( space or end of text was touched )

        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
