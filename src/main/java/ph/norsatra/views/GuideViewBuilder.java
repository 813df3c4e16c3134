/*
 * Static builder for GuideView. create() replaces the single shared GuideView and returns the one
 * shared builder instance, and each setter forwards to that view. Because the view is static,
 * calling create() again before show() throws away the earlier view and its settings. Chains
 * should therefore run from create() through the setters to show() with no other create() in
 * between.
 */
package ph.norsatra.views;

import android.content.Context;
import android.view.View;

public class GuideViewBuilder {
    static  GuideView guideView;

   static  GuideViewBuilder instance = new GuideViewBuilder(); 
    
    private GuideViewBuilder(){}
    
    public static GuideViewBuilder create(Context context){
        guideView = new GuideView(context);
        return instance;
    }
    
    /**
     * Shows whichever view the last create() made and returns that view to the caller.
     */
    public GuideView show(){
        guideView.show();
        return guideView;
    }
    
    public GuideViewBuilder setBgColor(int color)
    {
        guideView.setBgColor(color);
        return instance;
    }
    
    public GuideViewBuilder setTargetView(View targetView){
        guideView.setTargetView(targetView);
        return instance;
    }
    
    public GuideViewBuilder setDirection(GuideView.Direction direction){
        guideView.setDirection(direction);
        return instance;
    }
    
    public GuideViewBuilder setShape(GuideView.MyShape shape){
        guideView.setShape(shape);
        return instance;
    }
    public GuideViewBuilder  setOnClickListener(final OnRefreshListener r){
        guideView.setOnclickListener(r);
        return instance;
    }
    
    public GuideViewBuilder setCustomView(View view){
        guideView.setCustomGuideView(view);
        return instance;
    }
}
