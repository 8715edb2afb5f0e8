/*
 * Shows the home page's category entries as cells with an image and a title, each taken from a
 * HomeBean.HomePosition. Images load through Glide bound to the given fragment, so loads follow
 * that fragment's lifecycle. A tap on the image, not on the whole cell, goes to the HomeAdapter
 * listener as an activity click when a listener was given.
 */
package com.calvolor.cvs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calvolor.cvs.R;
import com.calvolor.cvs.base.BaseFragment;
import com.calvolor.cvs.bean.HomeBean;

import java.util.List;

class HomeClassiesAdapter extends RecyclerView.Adapter<HomeClassiesAdapter.MyViewHolder> {
   private Context mContext;
   private List<HomeBean.HomePosition> mHomePositionList;
   private BaseFragment mFragment;
   private HomeAdapter.OnHomeItemClickListener mOnHomeItemClickListener;



   /**
    * Replaces the list without notifying the adapter, so rows already shown stay unchanged until a
    * notify method is called.
    */
   public void setHomePositionList(List<HomeBean.HomePosition> homePositionList) {
      mHomePositionList = homePositionList;
   }

   @Override
   public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflates with the constructor's context rather than the parent's.
      return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_grid_home,parent,false));
   }

   public HomeClassiesAdapter(Context context, List<HomeBean.HomePosition> homePositionList, BaseFragment fragment, HomeAdapter.OnHomeItemClickListener onHomeItemClickListener) {
      mContext = context;
      mHomePositionList = homePositionList;
      mFragment = fragment;
      mOnHomeItemClickListener = onHomeItemClickListener;
   }

   @Override
   public void onBindViewHolder(MyViewHolder holder, int position) {
      final HomeBean.HomePosition homePosition = mHomePositionList.get(position);
      holder.tv_class_name.setText(homePosition.getTitle());
      Glide.with(mFragment).load(homePosition.getImg()).into(holder.iv_class_pic);

      // A new handler on each bind captures this cell's entry, so a recycled holder reports its
      // current entry. The listener is checked for null when the click happens.
      holder.iv_class_pic.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if (mOnHomeItemClickListener!=null){
               mOnHomeItemClickListener.onItemIsActivityClick(homePosition);
            }
         }
      });
   }

   @Override
   public long getItemId(int position) {
      // Ids equal positions, so an entry's id changes when the list order changes.
      return position;
   }

   @Override
   public int getItemCount() {
      // The count is read from whichever list the constructor or setHomePositionList last stored.
      return mHomePositionList.size();
   }

   public class MyViewHolder extends RecyclerView.ViewHolder {

      private ImageView iv_class_pic;
      private TextView tv_class_name;

      public MyViewHolder( View itemView) {
         super(itemView);
         iv_class_pic = (ImageView) itemView.findViewById(R.id.iv_class_pic);
         tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
      }
   }
}
