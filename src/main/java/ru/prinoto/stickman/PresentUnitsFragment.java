/*
 * Shows the units of the scene's current frame as a scrollable strip, with a paste button first
 * and an add button last, and sends taps to the stickman view or the hosting activity. The host
 * calls init with the view and scene, which stores both, rebuilds the adapter's list and updates
 * the frame caption. The adapter keeps a list of strings in which fixed alias strings stand for
 * button rows and every other entry is a unit name. getItemViewType turns each entry into a type,
 * and that type picks both the holder that is built and the listeners that are bound.
 */
package ru.prinoto.stickman;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.stickdraw.animaton.maker.R;
import com.zalivka.commons.utils.EnvUtils;

import java.util.LinkedList;

import roboguice.fragment.RoboFragment;

import ru.prinoto.stickman.units.Manifest;
import ru.prinoto.stickman.units.Scene;
import ru.prinoto.stickman.units.Unit;
import ru.prinoto.stickman.widgets.StickmanView;

public class PresentUnitsFragment extends RoboFragment {

    /**
     * Created together with the fragment, so init can fill it through update() even before
     * onViewCreated attaches it to a list.
     */
    private UnitsAdapter mAdapter = new UnitsAdapter();
    /**
     * mScene and mStickmanView stay null until init runs, and the bound click handlers dereference
     * both.
     */
    private Scene mScene;
    private StickmanView mStickmanView;
    private TextView mCaption;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_present_units, null);
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true marks touches that land on the root itself as handled, so they
                // don't pass to views behind the fragment.
                return true;
            }
        });
        return root;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        FrameLayout cont = view.findViewById(R.id.recycle_list_cont);
        // The list is built in code and added to the container so that it fills the container.
        RecyclerView list = new RecyclerView(getActivity());
        cont.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Landscape gives a vertical column and portrait gives a horizontal strip.
        list.setLayoutManager(new LinearLayoutManager(getActivity(), EnvUtils.isLandscape(getActivity()) ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(mAdapter);
        // This can still be null if init ran before the view existed, which is why init checks it.
        mCaption = view.findViewById(R.id.unit_props_caption);
    }

    private class UnitsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * getItemViewType maps the add alias to 2, the background alias to 1, the paste alias to 3
         * and any other string to 0.
         */
        private final static String ADD_ALIAS = "_add";
        private final static String BG_ALIAS = "_bg";
        private final static String PASTE_ALIAS = "_paste";

        LinkedList<String> mPresentUnits = new LinkedList<>();


        /**
         * Builds the list as paste alias, then unit names, then add alias, keeping only units
         * whose name resolves in the Manifest. For example, a frame with units A and B, where B
         * has no manifest item, gives [_paste, A, _add]. A null scene leaves the list empty.
         */
        void update() {
            mPresentUnits.clear();
            if (mScene != null) {
                mPresentUnits.add(PASTE_ALIAS);
                for (Unit u : mScene.currentFrame().getUnits()) {
                    if (Manifest.getInstance().findItemByFullName(u.getName()) != null) {
                        mPresentUnits.add(u.getName());
                    }
                }
                mPresentUnits.add(ADD_ALIAS);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemViewType(int position) {
            return ADD_ALIAS.equals(mPresentUnits.get(position)) ?
                    2 : BG_ALIAS.equals(mPresentUnits.get(position)) ? 1 : PASTE_ALIAS.equals(mPresentUnits.get(position)) ? 3 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
            FrameLayout fl = new FrameLayout(getActivity());
            // In landscape each row fills the list's width, and in portrait it wraps its content.
            fl.setLayoutParams(new FrameLayout.LayoutParams(EnvUtils.isLandscape(getActivity()) ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Every non-zero type is a button row wrapped in the frame.
            if (viewType != 0) {

                Button btn = (Button) LayoutInflater.from(getActivity()).inflate(R.layout.sidebar_btn, null);
                FrameLayout.LayoutParams pars = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                pars.gravity = Gravity.CENTER;
                fl.addView(btn, pars);
                // setPadding takes raw pixels, so this spacing does not scale with screen density.
                btn.setPadding(0, 10, 0, 10);
                final Bitmap bm;
                if (viewType == 1) {
                    btn.setText(getString(R.string.background));
                    bm = BitmapFactory.decodeResource(getResources(), R.drawable.props_bg);
                } else if (viewType == 3) {
                    btn.setText(getString(R.string.paste_unit));
                    bm = BitmapFactory.decodeResource(getResources(), R.drawable.props_paste);
                } else {
                    // The add button shows only its icon.
                    btn.setText("");
                    bm = BitmapFactory.decodeResource(getResources(), R.drawable.props_add);
                }

                BitmapDrawable dr = new BitmapDrawable(getResources(), bm);
                // setCompoundDrawables draws only drawables whose bounds are set, so without this
                // line the icon would not appear.
                dr.setBounds(0, 0, bm.getWidth(), bm.getHeight());
                btn.setCompoundDrawables(null, dr, null, null);

                ButtonHolder holder = new ButtonHolder(fl);
                holder.mThumb = btn;

                return holder;
            } else {

                ImageView imv = new ImageView(getActivity());
                imv.setScaleType(ImageView.ScaleType.FIT_XY);
                int size = (int) getResources().getDimension(R.dimen.item_thumb_size);
                FrameLayout.LayoutParams pars = new FrameLayout.LayoutParams(size, size);
                pars.gravity = Gravity.CENTER;
                fl.addView(imv, pars);

                // Unit rows get a square thumbnail of item_thumb_size centered in the frame.
                fl.setPadding(5,5,5,5);

                // The lock overlay shares the thumbnail's params and is added after it, so it
                // covers the thumbnail exactly. Being non-clickable, it lets taps reach the
                // thumbnail underneath.
                ImageView lock = new ImageView(getActivity());
                lock.setImageResource(R.drawable.small_lock);
                lock.setBackgroundColor(getResources().getColor(com.zalivka.newvp.R.color.dark_grey_shade));
                lock.setScaleType(ImageView.ScaleType.CENTER);
                lock.setClickable(false);
                lock.setFocusable(false);
                fl.addView(lock, pars);

                UnitHolder holder = new UnitHolder(fl);
                holder.mThumb = imv;
                holder.mLock = lock;

                return holder;
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewholder, final int position) {
            final String name = mPresentUnits.get(position);
            // The hosting activity must be a MainActivity2, or this cast throws.
            final MainActivity2 host = (MainActivity2) getActivity();

            switch (getItemViewType(position)) {
                case 0:
                    // The item is looked up again at bind time. If it is missing, the error is
                    // only logged and the holder keeps whatever it showed before.
                    Manifest.Item item = Manifest.getInstance().findItemByFullName(name);
                    final UnitHolder holder = (UnitHolder) viewholder;
                    if (item != null) {

                        // thumb
                        Bitmap thumb = SceneManager.getInstance().getCachedItemThumb(item.makeFullName(), false);
                        holder.mThumb.setImageBitmap(thumb);
                        holder.mThumb.setBackgroundColor(Color.WHITE);
                        holder.mThumb.setScaleType(ImageView.ScaleType.FIT_XY);

                        // lock overlay when another unit is the unlocked one
                        String unlockedName = mScene.getUnlockedUnitName();
                        // For example, if "A" is the unlocked unit, row A hides its lock and row B
                        // shows one. With no unlocked unit, every lock is hidden.
                        int visibility = !TextUtils.isEmpty(unlockedName) && !name.equals(unlockedName)
                                ? View.VISIBLE : View.GONE;
                        holder.mLock.setVisibility(visibility);

                        holder.mThumb.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Selecting any unit other than the unlocked one first clears the
                                // unlock, then selects by name.
                                if (!name.equals(mScene.getUnlockedUnitName())) {
                                    mScene.setUnlockedUnitName(null);
                                }
                                mStickmanView.selectByName(name);
                                mStickmanView.invalidate();
                            }
                        });

                        holder.mThumb.setOnLongClickListener(new View.OnLongClickListener() {

                            @Override
                            public boolean onLongClick(View v) {
                                // A long press locks the view onto the root master of the unit
                                // with this exact name in the current frame. It does nothing if
                                // that unit is no longer present.
                                Unit u = mScene.currentFrame().findUnitByExactName(name);
                                if (u != null) {
                                    mStickmanView.lockOnUnit(u.getRootMaster().getName());
                                }
                                // Returning true consumes the long press, so the click listener
                                // does not also fire.
                                return true;
                            }
                        });
                    } else {
                        Log.e("PresentUnitsFragment", "Error: not item " + name);
                    }
                    break;
                case 1:
                    ButtonHolder bgHolder = (ButtonHolder) viewholder;
                    bgHolder.mThumb.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            host.setBackground();
                        }
                    });
                    break;
                case 2:
                    ButtonHolder addHolder = (ButtonHolder) viewholder;
                    addHolder.mThumb.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            host.insertItem();
                        }
                    });
                    break;
                case 3:
                    ButtonHolder pasteHolder = (ButtonHolder) viewholder;
                    // The paste state is read only when the row is bound, and it is dimmed to 0.2
                    // alpha when there is nothing to paste. It changes only on rebind.
                    boolean enabled = SceneManager.getInstance().hasUnitToPaste();
                    pasteHolder.mThumb.setEnabled(enabled);
                    pasteHolder.mThumb.setAlpha(enabled ? 1.0f : 0.2f);

                    pasteHolder.mThumb.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            host.pasteUnit();
                        }
                    });
                    break;
            }


        }

        @Override
        public int getItemCount() {
            return mPresentUnits.size();
        }

        /**
         * The thumb and lock fields are filled by onCreateViewHolder right after construction.
         */
        public class UnitHolder extends RecyclerView.ViewHolder {

            ImageView mThumb;
            ImageView mLock;

            public UnitHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * mThumb holds the button that onBindViewHolder wires up for types 1 to 3.
         */
        public class ButtonHolder extends RecyclerView.ViewHolder {
            Button mThumb;

            public ButtonHolder(View itemView) {
                super(itemView);
            }
        }

    }

    /**
     * This must be called with a non-null scene for the strip to fill. The caption shows the
     * 1-based frame number, so index 0 reads as the frame string followed by 1, and it is skipped
     * while the view is not yet created.
     */
    public void init(StickmanView view, Scene currentScene) {
        mStickmanView = view;
        mScene = currentScene;
        mAdapter.update();
        if (mCaption != null) {
            mCaption.setText(getString(R.string.frame) + " " + (mScene.getCurrentIndex() + 1));
        }
    }


}
