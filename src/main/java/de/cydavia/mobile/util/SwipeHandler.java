/*
 * Turns horizontal drags on list rows into open and close gestures that slide a row's content
 * aside to reveal a left panel, or in BOTH mode also a right panel. onTouch is the entry point:
 * ACTION_DOWN finds the touched child and asks the item-type provider whether that row may swipe,
 * ACTION_MOVE feeds the finger distance through clampOffset and applyDragOffset, and ACTION_UP
 * hands the total distance to onSwipeReleased, which picks the final state and calls animateItem.
 * The fields state, openedView and currentView are shared by all these steps, and only one row can
 * be tracked as open at a time. Before Honeycomb, rows are not translated; an overlay view is
 * shown or hidden instead.
 */
package de.cydavia.mobile.util;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.ListView;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customview.LidlButton;
import de.cydavia.mobile.model.ContainerItem.ContainerItemType;

import unnamed.ItemViews;
import unnamed.ResultListener;
import unnamed.ViewAnimator;

public class SwipeHandler implements View.OnTouchListener
{

  private final ListView listView;
  private final ResultListener itemTypeProvider;
  /**
   * Row under the finger, set on ACTION_DOWN and cleared by resetSwipeState on ACTION_UP.
   */
  private View currentView;
  /**
   * Raw screen coordinates of the down event; every move and the release are measured from these.
   */
  private float touchStartX;
  private float touchStartY;
  private long animDuration;
  private int touchSlop;
  /**
   * One tracker is obtained in initialize and cleared after each gesture, so it is reused rather
   * than recycled.
   */
  private VelocityTracker velocityTracker;
  /**
   * Replaced in initialize by the item_swipe_width dimension; the value 1 only guards against
   * dividing by zero before then.
   */
  private float swipeWidth = 1;
  private float swipeThreshold;
  /**
   * Set when vertical speed first beats horizontal speed before a drag has begun. From then on,
   * horizontal dragging is refused and ACTION_UP skips the release logic.
   */
  private boolean isSwiping;
  /**
   * Once a horizontal drag passes the slop, this stays true until ACTION_UP, so later small moves
   * keep dragging.
   */
  private boolean swipeStarted;
  /**
   * USERPRODUCT rows can use the right panel but never open the left one.
   */
  private boolean isUserProduct;
  private View openedView;
  private final Animation openAnimation;
  private final Animation closeAnimation;
  /**
   * Describes openedView: OPENED_LEFT means content shifted right by swipeWidth to show the left
   * panel, and OPENED_RIGHT means shifted left by swipeWidth.
   */
  private State state = State.CLOSED;
  /**
   * OPEN allows only rightward swipes that open the left panel; BOTH also allows leftward swipes
   * that open the right panel.
   */
  private SwipeMode swipeMode = SwipeMode.OPEN;

  public enum State
  {
    OPENED_RIGHT, OPENED_LEFT, CLOSED
  }

  public enum SwipeMode
  {
    OPEN, BOTH
  }

  public SwipeHandler(ListView listView, Context context, ResultListener itemTypeProvider, Animation openAnimation, Animation closeAnimation)
  {
    this.listView = listView;
    this.itemTypeProvider = itemTypeProvider;
    this.openAnimation = openAnimation;
    this.closeAnimation = closeAnimation;
    initialize(context);
  }

  /**
   * Looks the four subviews up again on every call. A null view gives a holder whose fields stay
   * null, so callers must check the fields they use.
   */
  private ItemViews buildViewHolder(View view)
  {
    final ItemViews vh = new ItemViews(this);
    if (view != null)
    {
      vh.leftPanel = view.findViewById(R.id.leftPanel);
      vh.rightPanel = view.findViewById(R.id.rightPanel);
      vh.content = view.findViewById(R.id.content);
      vh.overlay = view.findViewById(R.id.productItemOverlay);
    }
    return vh;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
    boolean isValidPosition = false;

    switch (event.getActionMasked())
    {
      case MotionEvent.ACTION_DOWN:
      {
        ViewAnimator.touchInProgress = true;

        Rect childRect = new Rect();

        int childCount = listView.getChildCount();
        int[] listViewCoords = new int[2];
        listView.getLocationOnScreen(listViewCoords);
        // getHitRect reports child bounds in list coordinates, so the raw touch is shifted by the
        // list's screen position; a list at (0, 200) touched at raw (50, 350) tests (50, 150).
        int x = (int) event.getRawX() - listViewCoords[0];
        int y = (int) event.getRawY() - listViewCoords[1];

        for (int i = 0; i < childCount; i++)
        {
          View child = listView.getChildAt(i);
          child.getHitRect(childRect);

          if (childRect.contains(x, y))
          {
            touchStartX = event.getRawX();
            touchStartY = event.getRawY();

            // This position counts header views; getOpenedPosition subtracts them.
            int position = listView.getPositionForView(child);
            ContainerItemType type = itemTypeProvider.getItemType(position);

            // A null type ends the scan without setting currentView, so the touch is treated as
            // invalid.
            if (type == null)
            {
              isUserProduct = false;
              isValidPosition = false;

              break;
            }

            currentView = child;

            ItemViews vh = buildViewHolder(currentView);

            switch (type)
            {
              case PRODUCT:

                // Panels are made visible at touch-down so they are already behind the content
                // when it starts to slide.
                if (!isPreHoneycomb() && vh.leftPanel != null)
                {
                  vh.leftPanel.setVisibility(View.VISIBLE);
                }

                if (swipeMode == SwipeMode.BOTH && !isPreHoneycomb() && vh.rightPanel != null)
                {
                  vh.rightPanel.setVisibility(View.VISIBLE);
                }

                isUserProduct = false;
                isValidPosition = true;

                break;

              case USERPRODUCT:

                if (swipeMode == SwipeMode.BOTH && !isPreHoneycomb() && vh.rightPanel != null)
                {
                  vh.rightPanel.setVisibility(View.VISIBLE);
                }

                isUserProduct = true;
                isValidPosition = true;

                break;

              case CAMPAIGN:
              case FLYER:
              case FLYERCONTAINER:
              case GROUPEDCONTAINER:
              case ROOTCONTAINER:
              case TEASER:
              case TEASERCONTAINER:

                isUserProduct = false;
                isValidPosition = false;

                break;

              default:

                isValidPosition = false;
            }

            break;
          }
        }

        // An invalid touch closes any open row. A valid touch closes the open row only if it is a
        // different row, and consumes the down so that later moves reach this listener.
        if (!isValidPosition)
        {
          closeOpenedItem(true);
        }
        else
        {
          closeOpenedItem(false);
          velocityTracker.addMovement(event);
          v.onTouchEvent(event);
          return true;
        }

        break;
      }

      case MotionEvent.ACTION_UP:
      {
        if (velocityTracker == null)
        {
          break;
        }

        // A gesture marked vertical, or one that never hit a row, is only reset; otherwise the
        // release distance decides the final state.
        if (isSwiping || currentView == null)
        {
          resetSwipeState();
        }
        else
        {
          velocityTracker.addMovement(event);
          // Velocity units are pixels per second.
          velocityTracker.computeCurrentVelocity(1000);
          onSwipeReleased(event.getRawX() - touchStartX);
          resetSwipeState();
        }

        break;
      }

      case MotionEvent.ACTION_MOVE:
      {
        ItemViews vh = buildViewHolder(currentView);

        // Because && binds tighter than ||, this stops when there is no tracker, or on Honeycomb
        // and later when the row or its content is missing.
        if (velocityTracker == null || !isPreHoneycomb() && (currentView == null || vh.content == null))
        {
          break;
        }

        velocityTracker.addMovement(event);
        velocityTracker.computeCurrentVelocity(1000);

        float moveToX = event.getRawX() - touchStartX;
        float moveToY = event.getRawY() - touchStartY;

        float velocityX = Math.abs(velocityTracker.getXVelocity());
        float velocityY = Math.abs(velocityTracker.getYVelocity());

        // Direction is decided only once per gesture, before any horizontal drag has started.
        if (velocityX < velocityY && !swipeStarted && !isSwiping)
        {
          isSwiping = true;
        }

        // Vertical movement past the slop in a vertical gesture closes whichever row is open.
        if (Math.abs(moveToY) > touchSlop && isSwiping)
        {
          closeOpenedItem(true);
        }

        // Reads as (past slop horizontally and not vertical) or already dragging.
        if (Math.abs(moveToX) > touchSlop && !isSwiping || swipeStarted)
        {
          swipeStarted = true;
          float offset = clampOffset(moveToX);

          listView.requestDisallowInterceptTouchEvent(true);

          // Cancel the list's own touch handling while the item is dragged
          MotionEvent cancelEvent = MotionEvent.obtain(event);
          // Keeps the pointer index in the index bits of the action while replacing the action
          // with CANCEL, so the list drops its pressed and scroll tracking.
          cancelEvent.setAction(MotionEvent.ACTION_CANCEL | (event.getActionIndex() << MotionEvent.ACTION_POINTER_ID_SHIFT));
          listView.onTouchEvent(cancelEvent);
          cancelEvent.recycle();

          applyDragOffset(offset);
          return true;
        }
      }
    }

    return false;
  }

  /**
   * Maps finger distance to a content translation measured from the closed position. From
   * OPENED_LEFT it adds swipeWidth, so with a width of 200 a drag of -50 gives 150, and dragging
   * past -200 pins it at 0. From OPENED_RIGHT it subtracts swipeWidth, so a drag of 80 gives -120.
   * From CLOSED in OPEN mode, leftward drags pin at 0. Rightward results are not capped here;
   * applyDragOffset caps them.
   */
  private float clampOffset(float moveToX)
  {
    float offset = moveToX;

    if (swipeMode == SwipeMode.OPEN && ((state == State.CLOSED && offset <= 0) || (state == State.OPENED_LEFT && offset <= -swipeWidth)) || (swipeMode == SwipeMode.BOTH && state == State.OPENED_LEFT && offset <= -swipeWidth))
    {
      offset = 0;
    }
    else if (swipeMode == SwipeMode.BOTH && state == State.OPENED_RIGHT && offset <= 0)
    {
      offset = -swipeWidth;
    }
    else if (swipeMode == SwipeMode.BOTH && state == State.OPENED_RIGHT && offset >= swipeWidth)
    {
      offset = 0;
    }
    else if (swipeMode == SwipeMode.BOTH && state == State.OPENED_RIGHT)
    {
      offset -= swipeWidth;
    }
    else if (swipeMode == SwipeMode.BOTH && state == State.CLOSED && offset <= -swipeWidth)
    {
      offset = -swipeWidth;
    }
    else if ((swipeMode == SwipeMode.OPEN || swipeMode == SwipeMode.BOTH) && ((state == State.CLOSED && offset >= swipeWidth) || (state == State.OPENED_LEFT && offset >= 0)))
    {
      offset += swipeWidth;
    }
    else if ((swipeMode == SwipeMode.OPEN || swipeMode == SwipeMode.BOTH) && (state == State.OPENED_LEFT))
    {
      offset += swipeWidth;
    }

    return offset;
  }

  /**
   * On Honeycomb and later, content moves by the full offset and the revealed panel by half, so at
   * full width the panel sits at swipeThreshold, the same spot animateItem opens it to. Before
   * Honeycomb, crossing swipeWidth or returning to 0 toggles the overlay at once.
   */
  private void applyDragOffset(float offset)
  {
    ItemViews vh = buildViewHolder(currentView);

    if (isPreHoneycomb())
    {
      if (state == State.CLOSED && offset >= swipeWidth && !isUserProduct)
      {
        animateItem(0, false, true, currentView);
        state = State.OPENED_LEFT;
        openedView = currentView;
      }
      else if (state == State.OPENED_LEFT && offset == 0 && !isUserProduct)
      {
        animateItem(0, false, false, currentView);
        state = State.CLOSED;
        openedView = null;
      }
    }
    else if (swipeMode == SwipeMode.BOTH && state == State.CLOSED && offset < 0)
    {
      if (offset <= -swipeWidth)
      {
        offset = -swipeWidth;
      }

      vh.content.setTranslationX(offset);
      vh.rightPanel.setTranslationX(offset / 2);
    }
    else
    {
      if (offset >= swipeWidth)
      {
        offset = swipeWidth;
      }

      if (swipeMode == SwipeMode.BOTH && state == State.OPENED_RIGHT)
      {
        vh.content.setTranslationX(offset);
        vh.rightPanel.setTranslationX(offset / 2);
      }
      else if (!isUserProduct)
      {
        vh.content.setTranslationX(offset);
        vh.leftPanel.setTranslationX(offset / 2);
      }
    }
  }

  /**
   * moveToX is the raw distance since touch-down, not the clamped offset. With a width of 200 and
   * a threshold of 100, a CLOSED row in OPEN mode released at 130 opens and one released at 60
   * springs back. Branches that animate closed while state stays CLOSED return a partly dragged
   * row to rest.
   */
  private void onSwipeReleased(float moveToX)
  {
    long progress = (long) computeSwipeProgress(moveToX, swipeWidth);

    if (isPreHoneycomb())
    {
      if (state == State.CLOSED && moveToX > swipeThreshold && !isUserProduct)
      {
        animateItem(0, false, true, currentView);
        state = State.OPENED_LEFT;
        openedView = currentView;
      }
      else if (state == State.OPENED_LEFT && moveToX < -swipeThreshold && !isUserProduct)
      {
        animateItem(0, false, false, currentView);
        state = State.CLOSED;
        openedView = null;
      }
    }
    else if (swipeMode == SwipeMode.OPEN && !isUserProduct && (state == State.CLOSED && moveToX > swipeThreshold || state == State.OPENED_LEFT && moveToX > -swipeThreshold && moveToX <= 0))
    {
      animateItem(progress, false, true, currentView);
      state = State.OPENED_LEFT;
      openedView = currentView;
    }
    else if (swipeMode == SwipeMode.OPEN && (state == State.CLOSED && moveToX < swipeThreshold && moveToX >= 0 || state == State.OPENED_LEFT && moveToX < -swipeThreshold))
    {
      animateItem(progress, false, false, currentView);
      state = State.CLOSED;
      openedView = null;
    }
    else if (swipeMode == SwipeMode.BOTH && state == State.OPENED_LEFT && moveToX < -swipeThreshold)
    {
      animateItem(progress, false, false, currentView);
      state = State.CLOSED;
      openedView = null;
    }
    else if (swipeMode == SwipeMode.BOTH && state == State.OPENED_RIGHT && moveToX > swipeThreshold)
    {
      animateItem(progress, false, false, currentView);
      state = State.CLOSED;
      openedView = null;
    }
    else if (swipeMode == SwipeMode.BOTH && state == State.CLOSED && moveToX < swipeThreshold && moveToX >= 0)
    {
      animateItem(progress, false, false, currentView);
      state = State.CLOSED;
      openedView = null;
    }
    else if (swipeMode == SwipeMode.BOTH && state == State.CLOSED && moveToX > -swipeThreshold && moveToX <= 0)
    {
      animateItem(progress, false, false, currentView);
      state = State.CLOSED;
      openedView = null;
    }
    else if (swipeMode == SwipeMode.BOTH && state == State.OPENED_LEFT && moveToX > -swipeThreshold && moveToX <= 0)
    {
      animateItem(progress, false, true, currentView);
      state = State.OPENED_LEFT;
      openedView = currentView;
    }
    else if (swipeMode == SwipeMode.BOTH && state == State.OPENED_RIGHT && moveToX >= 0 && moveToX < swipeThreshold)
    {
      animateItem(progress, true, true, currentView);
      state = State.OPENED_RIGHT;
      openedView = currentView;
    }
    else if (swipeMode == SwipeMode.BOTH && state == State.CLOSED && moveToX > swipeThreshold)
    {
      animateItem(progress, false, true, currentView);
      state = State.OPENED_LEFT;
      openedView = currentView;
    }
    else if (swipeMode == SwipeMode.BOTH && state == State.CLOSED && moveToX < -swipeThreshold)
    {
      animateItem(progress, true, true, currentView);
      state = State.OPENED_RIGHT;
      openedView = currentView;
    }
  }

  /**
   * Opening moves content by the full width and the panel to half width. Closing returns content
   * to 0 and pushes the panel half a width back outward. On Honeycomb and later, nothing happens
   * unless both content and leftPanel exist.
   */
  private void animateItem(long duration, boolean rightSide, boolean open, View currentView)
  {
    ItemViews vh = buildViewHolder(currentView);

    if (isPreHoneycomb())
    {
      if (vh.overlay != null)
      {
        if (open)
        {
          ViewAnimator.show(vh.overlay, openAnimation);
        }
        else
        {
          ViewAnimator.hide(vh.overlay, closeAnimation);
        }
      }
    }
    else if (vh.content != null && vh.leftPanel != null)
    {
      if (open)
      {
        if (rightSide)
        {
          vh.content.animate().translationX(-swipeWidth).setDuration(duration);
          vh.rightPanel.animate().translationX(-swipeThreshold).setDuration(duration);

          // Passing !open here disables the left panel's buttons and leaves the right panel
          // clickable while it is open.
          setButtonsEnabled(vh.leftPanel, vh.rightPanel, !open);
        }
        else if (!isUserProduct)
        {
          vh.content.animate().translationX(swipeWidth).setDuration(duration);
          vh.leftPanel.animate().translationX(swipeThreshold).setDuration(duration);

          setButtonsEnabled(vh.leftPanel, vh.rightPanel, open);
        }
      }
      else
      {
        vh.content.animate().translationX(0).setDuration(duration);

        // This checks state before the caller changes it, so the panel that was open or dragged is
        // the one moved back.
        if (state == State.OPENED_LEFT || state == State.CLOSED && vh.content.getTranslationX() > 0)
        {
          vh.leftPanel.animate().translationX(-swipeThreshold).setDuration(duration);
        }
        else if (vh.rightPanel != null)
        {
          vh.rightPanel.animate().translationX(swipeThreshold).setDuration(duration);
        }

        setButtonsEnabled(vh.leftPanel, vh.rightPanel, open);
      }
    }
  }

  /**
   * Turns the release distance into an animation duration. The distance is first expressed from
   * the closed position, then scaled by its distance to the nearer end, peaking at half width.
   * With a width of 200, 150 gives 0.5 times animDuration and 60 gives 0.6 times. Anything outside
   * 0 to width, including OPENED_RIGHT releases, gives 0, an instant snap.
   */
  private float computeSwipeProgress(float current, float maxSwipeWidth)
  {
    float fraction = 0;

    if ((swipeMode == SwipeMode.OPEN || swipeMode == SwipeMode.BOTH) && state == State.OPENED_LEFT || (swipeMode == SwipeMode.BOTH && state == State.CLOSED && current < 0))
    {
      current += maxSwipeWidth;
    }

    if (current < maxSwipeWidth && current > 0)
    {
      fraction = (current > maxSwipeWidth / 2 ? (maxSwipeWidth - current) : current) / (maxSwipeWidth / 2);
      fraction = fraction * 100 / 100;
      fraction = fraction * animDuration;
    }

    return fraction;
  }

  /**
   * The casts require the left panel to hold item_delete and item_move as LidlButton. The right
   * panel always gets the opposite clickable flag.
   */
  private void setButtonsEnabled(View leftPanel, View rightPanel, boolean enabled)
  {
    LidlButton deleteButton = (LidlButton) leftPanel.findViewById(R.id.item_delete);
    LidlButton moveButton = (LidlButton) leftPanel.findViewById(R.id.item_move);

    deleteButton.setFocusable(enabled);
    deleteButton.setFocusableInTouchMode(enabled);
    deleteButton.setClickable(enabled);

    moveButton.setFocusable(enabled);
    moveButton.setFocusableInTouchMode(enabled);
    moveButton.setClickable(enabled);

    leftPanel.setClickable(enabled);

    if (rightPanel != null)
    {
      rightPanel.setClickable(!enabled);
    }
  }

  /**
   * With checkTag true the open row is always closed. With false it is closed only when it is not
   * the current row; the two are compared by their content subview, and View equality is identity.
   * state is reset at once while the animation is still running.
   */
  public void closeOpenedItem(boolean checkTag)
  {
    ItemViews openedVh = buildViewHolder(openedView);
    if (state != State.CLOSED && openedView != null && openedVh.content != null)
    {
      ItemViews currentVh = buildViewHolder(currentView);

      if (!openedVh.content.equals(currentVh.content) || checkTag)
      {
        if (isPreHoneycomb())
        {
          if (openedVh.overlay != null)
          {
            ViewAnimator.hide(openedVh.overlay, null);
          }
        }
        else
        {
          animateItem(animDuration, false, false, openedView);
        }

        state = State.CLOSED;
        openedView = null;
      }
    }
  }

  /**
   * Returns true whenever state is not CLOSED, even if closeOpenedItem then finds no opened view
   * to move.
   */
  public boolean closeIfOpened()
  {
    boolean closed = false;

    if (state != null && !state.equals(State.CLOSED))
    {
      closeOpenedItem(true);
      closed = true;
    }

    return closed;
  }

  public void close()
  {
    closeOpenedItem(true);
  }

  /**
   * Opening needs currentView, which exists only between ACTION_DOWN and ACTION_UP; without one
   * the call does nothing. Closing acts on openedView.
   */
  public void toggle()
  {
    if (getState() == State.CLOSED)
    {
      if (currentView != null)
      {
        animateItem(animDuration, false, true, currentView);
        state = State.OPENED_LEFT;
        openedView = currentView;
      }
    }
    else
    {
      animateItem(animDuration, false, false, openedView);
      state = State.CLOSED;
      openedView = null;
    }
  }

  /**
   * Must run before any touch, because onTouch uses the tracker, the slop and the widths set here.
   * The threshold is half the width, for example 100 for a width of 200.
   */
  private void initialize(Context context)
  {
    animDuration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    velocityTracker = VelocityTracker.obtain();
    swipeWidth = context.getResources().getDimension(R.dimen.item_swipe_width);
    swipeThreshold = swipeWidth / 2;
    isSwiping = false;
    swipeStarted = false;
    isUserProduct = false;
  }

  /**
   * Clears only per-gesture data. state and openedView survive, so an opened row stays open across
   * gestures.
   */
  private void resetSwipeState()
  {
    velocityTracker.clear();
    swipeStarted = false;
    currentView = null;
    isSwiping = false;
  }

  private boolean isPreHoneycomb()
  {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
  }

  /**
   * Adapter position without headers, or -99 when no row is open.
   */
  public int getOpenedPosition()
  {
    return openedView != null ? listView.getPositionForView(openedView) - listView.getHeaderViewsCount() : -99;
  }

  /**
   * clampOffset, applyDragOffset and onSwipeReleased read the mode on every event, so a change
   * applies from the next move.
   */
  public void setSwipeMode(SwipeMode swipeMode)
  {
    this.swipeMode = swipeMode;
  }

  private State getState()
  {
    return state;
  }

}
