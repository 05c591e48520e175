/*
 * Turns a NotificationParams into a ready Notification.Builder. The constructor does all the work:
 * it copies the params' base Notification fields, title and text onto the builder, then applies
 * setters gated by SDK level. Values the builder cannot take on a given level go into extrasBundle
 * instead, such as the pre-21 people array and a copy of the car extensions bundle. params.extras
 * is read, and may be created and written to, during construction.
 */
package app.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import ansh0.ehgo4.ex1k8.service.RefreshService;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NotificationBuilderCompat {

    /**
     * Built with the channel id from API 26, where channels exist; older levels use the
     * context-only constructor.
     */
    public final Notification.Builder builder;

    public final NotificationParams params;
    public final ArrayList actionList = new ArrayList();
    /**
     * Starts as a copy of params.extras and gains the android.people array below API 21 and the
     * car extensions copy from API 21.
     */
    public final Bundle extrasBundle = new Bundle();

    public NotificationBuilderCompat(NotificationParams params) {
        this.params = params;
        RefreshService context = params.service;
        int sdk = Build.VERSION.SDK_INT;
        String s = params.channelId;
        Notification notification1;
        List list;
        ArrayList list1;
        if(sdk >= 26)
        {
            builder = new android.app.Notification.Builder(context, s);
        } else
        {
            builder = new android.app.Notification.Builder(context);
        }
        notification1 = params.notification;
        // Flag bits are decoded from the base notification: 2 ongoing, 8 only alert once, 16 auto
        // cancel, 0x80 full screen high priority; for example flags 18 gives ongoing and auto
        // cancel. Setters with no params source get fixed empty values.
        builder.setWhen(notification1.when).setSmallIcon(notification1.icon, notification1.iconLevel).setContent(notification1.contentView).setTicker(notification1.tickerText, (RemoteViews)null).setVibrate(notification1.vibrate).setLights(notification1.ledARGB, notification1.ledOnMS, notification1.ledOffMS).setOngoing((2 & notification1.flags) != 0).setOnlyAlertOnce((8 & notification1.flags) != 0).setAutoCancel((16 & notification1.flags) != 0).setDefaults(notification1.defaults).setContentTitle(params.contentTitle).setContentText(params.contentText).setContentInfo((CharSequence)null).setContentIntent((PendingIntent)null).setDeleteIntent(notification1.deleteIntent).setFullScreenIntent((PendingIntent)null, (0x80 & notification1.flags) != 0).setLargeIcon((Bitmap)null).setNumber(0).setProgress(0, 0, false);
        // Below API 21 sound takes a stream type; from 21 it is set again below with audio
        // attributes.
        if(sdk < 21) {
            builder.setSound(notification1.sound, notification1.audioStreamType);
        }

        builder.setSubText((CharSequence)null).setUsesChronometer(false).setPriority(0);
        Iterator iterator = params.actions.iterator();
        if(iterator.hasNext()) {
            if(iterator.next() != null)
                throw new ClassCastException();
            throw null;
        }
        Bundle bundle = params.extras;
        Bundle bundle1;
        Bundle bundle2;
        if(bundle != null)
            extrasBundle.putAll(bundle);

        builder.setShowWhen(params.showWhen);

        list1 = params.personList;
        list = list1;
        ArrayList people = params.people;
        // Below API 21 the builder has no addPerson, so merged names go into the android.people
        // extra as a string array.
        if(sdk < 21)
        {
            ArrayList arraylist1;
            if(people == null)
            {
                arraylist1 = null;
            } else
            {
                arraylist1 = new ArrayList(people.size());
                Iterator iterator1 = people.iterator();
                if(iterator1.hasNext())
                {
                    throw null;
                }
            }
            List list2 = mergeLists(arraylist1, list1);
            // The ArrayList cast holds because mergeLists returns one of its ArrayList arguments
            // or a new ArrayList.
            if(list2 != null && !((ArrayList)list2).isEmpty())
                extrasBundle.putStringArray("android.people", (String[])list2.toArray(new String[list2.size()]));
        }
        if(sdk >= 20)
        {
            builder.setLocalOnly(false).setGroup((String)null).setGroupSummary(false).setSortKey((String)null);
        }
        if(sdk >= 21)
        {
            // Sound is replaced here with the audio attributes form, overriding the stream-type
            // path used on older levels.
            builder.setCategory((String)null).setColor(0).setVisibility(0).setPublicVersion((Notification)null).setSound(notification1.sound, notification1.audioAttributes);
            // Below API 28 people and personList are merged; from 28 list stays personList alone.
            if(sdk < 28)
            {
                ArrayList list3;
                if(people == null)
                {
                    list3 = null;
                } else
                {
                    list3 = new ArrayList(people.size());
                    Iterator iterator2 = people.iterator();
                    if(iterator2.hasNext())
                    {
                        throw null;
                    }
                }
                list = mergeLists(list3, list1);
            }
            if(list != null && !list.isEmpty())
            {
                // Each merged entry is handed to addPerson as a string, so entries must be
                // strings.
                for(String s3 : (List<String>)list)
                    builder.addPerson(s3);
            }
            ArrayList invisibleActions = params.invisibleActions;
            if(invisibleActions.size() > 0)
            {
                if(params.extras == null)
                    params.extras = new Bundle();

                // The car extensions bundle comes from params.extras or starts empty; bundle1 is a
                // separate copy kept for extrasBundle.
                bundle = params.extras.getBundle("android.car.EXTENSIONS");
                if(bundle == null)
                    bundle = new Bundle();

                bundle1 = new Bundle(bundle);
                bundle2 = new Bundle();
                if(invisibleActions.size() > 0)
                {
                    Integer.toString(0);
                    throw new ClassCastException();
                }

                bundle.putBundle("invisible_actions", bundle2);
                bundle1.putBundle("invisible_actions", bundle2);
                if(params.extras == null)
                    params.extras = new Bundle();

                // The original bundle goes back into params.extras and the copy into extrasBundle,
                // so each holds the invisible_actions entry independently.
                params.extras.putBundle("android.car.EXTENSIONS", bundle);
                extrasBundle.putBundle("android.car.EXTENSIONS", bundle1);
            }
        }
        if(Build.VERSION.SDK_INT >= 24)
        {
            // params.extras, not extrasBundle, is given to the builder here, and it may be null.
            builder.setExtras(params.extras).setRemoteInputHistory((CharSequence[])null);
            if(Build.VERSION.SDK_INT >= 26)
            {
                builder.setBadgeIconType(0).setSettingsText((CharSequence)null).setShortcutId((String)null).setTimeoutAfter(0L).setGroupAlertBehavior(0);
                // With a channel id present, per-notification sound, defaults, lights and
                // vibration are cleared, as from API 26 the channel controls alerts.
                if(!TextUtils.isEmpty(s))
                    builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
            }
        }
        if(Build.VERSION.SDK_INT >= 28)
        {
            Iterator iterator3 = people.iterator();
            if(iterator3.hasNext())
            {
                iterator3.next().getClass();
                throw new ClassCastException();
            }
        }
        if(Build.VERSION.SDK_INT >= 29)
        {
            // From API 29 allowBadge decides whether the system may add contextual actions; no
            // bubble is attached.
            builder.setAllowSystemGeneratedContextualActions(params.allowBadge);
            builder.setBubbleMetadata(null);
        }
    }

    /**
     * Returns the other argument when one is null, so the result may be an argument itself and is
     * null only when both are. Otherwise a new list holds list's items then other's, e.g. [a] and
     * [b, c] give [a, b, c].
     */
    public static List mergeLists(ArrayList list, ArrayList other) {
        if(list == null)
            return other;
        if(other == null)
            return list;
        ArrayList arraylistbuilder = new ArrayList(other.size() + list.size());
        arraylistbuilder.addAll(list);
        arraylistbuilder.addAll(other);
        return new ArrayList(arraylistbuilder);
    }
}
