/*
 * Component entry point: when the host calls onCreate with the Application, it keeps it in static
 * fields for global access and loads the address, rate, date and LPR choice data through that
 * context. The static getters return null until onCreate has run.
 */
package com.yl.calculator.app;

import android.app.Application;
import android.content.Context;

import com.yl.calculator.utils.CalChooseAddressUtils;
import com.yl.calculator.utils.CalChooseDateUtils;
import com.yl.calculator.utils.CalChooseLprUtils;
import com.yl.calculator.utils.CalChooseRateUtils;
import com.yl.vlibrary.app.IComponentApplication;

public class CalculatorApp implements IComponentApplication {

   private static Context mContext;
   private static CalculatorApp app;

   private static Application instances;

   @Override
   public void onCreate(Application application) {
      instances = application;
      mContext = application;
      app = this;
      initAddData();
   }

   public static Context getContext() {
      return mContext;
   }

   public static Application getInstances() {
      return instances;
   }

   public static CalculatorApp getInstance() {
      return app;
   }


   /**
    * Public and static but reads mContext, so a call before onCreate hands each loader a null
    * context.
    */
   public static void initAddData() {
        /*三级地址联动*/
      CalChooseAddressUtils.initJsonData(mContext);
        /*年利率选择*/
      CalChooseRateUtils.initJsonData(mContext);
        /*日期选择*/
      CalChooseDateUtils.initJsonData(mContext);

      // Loads the LPR choice data with the same context as the three loaders above.
      CalChooseLprUtils.initJsonData(mContext);
   }
}
