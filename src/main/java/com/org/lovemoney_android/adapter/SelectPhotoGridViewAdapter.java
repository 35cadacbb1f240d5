/*
 * Feeds a photo-picking grid from a list of image paths. The integer type decides how many cells
 * there are, how large each square image is and when the delete icon shows. For types 2, 3, 4 and
 * 6, one extra trailing cell shows the add_image drawable; the other types show only the paths.
 * Each getView inflates a new cell, sizes it with setSize, loads the path with Glide and wires the
 * delete icon to the IntCallback set through setOnClickDelete, passing the cell's position.
 */
package com.org.lovemoney_android.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.callback.IntCallback;

import java.util.List;

public class SelectPhotoGridViewAdapter extends BaseAdapter {

    private List<String> imagePath;
    private LayoutInflater inflater;
    private Context context;
    private int width;
    private int type;
    private IntCallback click;

    private Drawable drawable;


    /**
     * Read only for types 3 and 6: when true, the delete icon is hidden on every cell.
     */
    private boolean isDeleteImage;//添加图片控制是否显示和隐藏删除图标

    public boolean isDeleteImage() {
        return isDeleteImage;
    }

    public void setDeleteImage(boolean deleteImage) {
        isDeleteImage = deleteImage;
    }

    /**
     * @param context
     * @param imagePath
     * @param width
     * @param type      决定条目数量、图片尺寸和删除图标的显示方式
     */
    public SelectPhotoGridViewAdapter(Context context, List<String> imagePath, int width, int type) {
        this.context = context;
        this.imagePath = imagePath;
        this.width = width;
        this.type = type;
        inflater = LayoutInflater.from(context);
        drawable = context.getResources().getDrawable(R.drawable.delete_xiangce);
    }

    /**
     * A null list still yields one cell. With paths, the count is size + 1 for types 2, 3, 4 and
     * 6, so three photos give four cells with the add cell last. Types 1, 5 and any other value
     * give exactly size.
     */
    @Override
    public int getCount() {
        if (type == 2 || type == 3 || type == 6) {
            return imagePath == null ? 1 : imagePath.size() + 1;

        } else if (type == 1) {
            return imagePath == null ? 1 : imagePath.size();


        } else if (type == 4) {
            return imagePath == null ? 1 : imagePath.size() + 1;
        } else if (type == 5) {
            return imagePath == null ? 1 : imagePath.size();

        } else {
            return imagePath == null ? 1 : imagePath.size();

        }

    }

    @Override
    public Object getItem(int i) {
        return imagePath.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // The recycled view argument is ignored and a fresh cell is inflated on every call, so no
        // state from an earlier position carries over.
        view = inflater.inflate(R.layout.item_image_select_adapter, viewGroup,false);

        ImageView image = view.findViewById(R.id.image);
        ImageView iv_delete = view.findViewById(R.id.iv_delete);

        setSize(image, width);


        // Type 2 sets no delete icon visibility of its own, leaving iv_delete as the layout
        // defines it; positions past the last path get the add drawable.
        if (type == 2) {
            if (i < imagePath.size()) {
                String url = imagePath.get(i);
                Glide.with(context).load(url).into(image);

            } else {
                image.setImageResource(R.drawable.add_image);
            }
        } else if (type == 1) {
            iv_delete.setVisibility(View.VISIBLE);

            String url = imagePath.get(i);
            Glide.with(context).load(url).into(image);

        } else if (type == 3) {


                com.lzy.okgo.MyAdd.utils.LogUtils.log(i + "" + imagePath.size());
                // Positions below the list size get a visible delete icon and the trailing add
                // cell (i equal to size) hides it; setting isDeleteImage hides it everywhere.
                if (!isDeleteImage()) {
                    if (i == imagePath.size()) {
                        iv_delete.setVisibility(View.INVISIBLE);
                    } else if (imagePath.size() == 0) {
                        iv_delete.setVisibility(View.INVISIBLE);
                    } else {
                        iv_delete.setVisibility(View.VISIBLE);
                    }
                } else {
                    iv_delete.setVisibility(View.INVISIBLE);

                }


            if (i < imagePath.size()) {
                String url = imagePath.get(i);
                Glide.with(context).load(url).into(image);

            } else {
                image.setImageResource(R.drawable.add_image);

            }
        } else if (type == 4) {


            if (i == imagePath.size()) {
                iv_delete.setVisibility(View.INVISIBLE);
            } else if (imagePath.size() == 0) {
                iv_delete.setVisibility(View.INVISIBLE);
            } else {
                iv_delete.setVisibility(View.VISIBLE);
            }



            if (i < imagePath.size()) {
                String url = imagePath.get(i);
                Glide.with(context).load(url).into(image);

            } else {
                image.setImageResource(R.drawable.add_image);

            }

        } else if (type == 5) {

            // Type 5 reads imagePath.get(i) directly because its count has no add cell, and it
            // never shows the delete icon.
            String url = imagePath.get(i);
            Glide.with(context).load(url).into(image);

            iv_delete.setVisibility(View.INVISIBLE);


        } else if (type == 6) {


            if (!isDeleteImage()) {
                // Only type 6 swaps in the delete_xiangce drawable, which the constructor loaded
                // once.
                iv_delete.setImageDrawable(drawable);
                if (i == imagePath.size()) {
                    iv_delete.setVisibility(View.INVISIBLE);
                } else if (imagePath.size() == 0) {
                    iv_delete.setVisibility(View.INVISIBLE);
                } else {
                    iv_delete.setVisibility(View.VISIBLE);
                }
            } else {
                iv_delete.setVisibility(View.INVISIBLE);

            }


            if (i < imagePath.size()) {
                String url = imagePath.get(i);
                Glide.with(context).load(url).into(image);

            } else {
                image.setImageResource(R.drawable.add_image);

            }
        }

// Attached for every type, including the add cell and cells whose icon is invisible. The callback
// receives the grid position i, which for photo cells is also the index into imagePath.
iv_delete.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        if (click != null) {
            click.onInt(i);
        }
    }
});

        return view;
    }

    /**
     * Makes the image square using the width given at construction. Types 2 and 4 use a quarter
     * minus 30 and types 1, 3, 5 and 6 a third minus 20, so a width of 1080 gives 240 or 340. Any
     * other type keeps the layout's own size.
     */
    private void setSize(ImageView view, int width) {
        if (type == 2) {
            ViewGroup.LayoutParams p = view.getLayoutParams();
            p.width = width / 4 - 30;
            p.height = width / 4 - 30;
            view.setLayoutParams(p);

        } else if (type == 1 || type == 3 || type == 6) {
            ViewGroup.LayoutParams p = view.getLayoutParams();
            p.width = width / 3 - 20;
            p.height = width / 3 - 20;
            view.setLayoutParams(p);

        } else if (type == 4) {
            ViewGroup.LayoutParams p = view.getLayoutParams();
            p.width = width / 4 - 30;
            p.height = width / 4 - 30;
            view.setLayoutParams(p);


        } else if (type == 5) {

            ViewGroup.LayoutParams p = view.getLayoutParams();
            p.width = width / 3 - 20;
            p.height = width / 3 - 20;
            view.setLayoutParams(p);

        }
    }


    public void setOnClickDelete(IntCallback click) {
        this.click = click;
    }


}
