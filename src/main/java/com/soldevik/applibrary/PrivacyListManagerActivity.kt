/*
 * Shows two switches that mirror whether this app holds the coarse-location and camera
 * permissions. Switching one on requests that permission through PermissionX, then rereads the
 * real grant state so the switch follows the outcome. Switching one off hands over to
 * PermissionUtil.gotoPermission. The state is checked in onCreate and again in every onResume, so
 * changes made elsewhere show up on return. The syncingSwitches flag keeps the code's own switch
 * updates from being treated as user actions.
 */
package com.soldevik.applibrary

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.permissionx.guolindev.PermissionX

class PrivacyListManagerActivity : AppCompatActivity() {

    /**
     * This is true only while a check method is setting a switch from the grant state, and both
     * listeners return early while it is set.
     */
    private var syncingSwitches = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_list_manager)
        setupUI()
        requestPricacy()
    }

    fun setupUI() {
        val mImgBack = findViewById<ImageView>(R.id.base_back_iv)
        val mTvTitle = findViewById<TextView>(R.id.base_title_tv)
        mImgBack.setOnClickListener { this.finish() }
        mTvTitle.text="隐私设置"
        findViewById<Switch>(R.id.location_switch).setOnCheckedChangeListener { buttonView, isChecked ->
            if (syncingSwitches) return@setOnCheckedChangeListener
            System.out.println(isChecked)
            if(isChecked){
                //可以开启隐私授权
                getPrivacyAuthority(true)
            }else{
                //去设置关闭授权
                jumpToSetttingClosePrivacyAuthority()
            }

        }
        findViewById<Switch>(R.id.camera_switch).setOnCheckedChangeListener{ buttonView, isChecked ->
            if (syncingSwitches) return@setOnCheckedChangeListener
            System.out.println(isChecked)
            if(isChecked){
                //可以开启隐私授权
                getPrivacyAuthority(false)
            }else{
                //去设置关闭授权
                jumpToSetttingClosePrivacyAuthority()
            }

        }
    }

    /**
     * 检查隐私权限
     * @param isLocation true 检查位置权限 false检查相机权限  null都检查
     */
    fun requestPricacy(isLocation:Boolean? = null){
        // A null argument checks both permissions, true checks only location and false checks only
        // camera.
        if(isLocation==null){
            checkLocationPermission()
            checkCameraPermission()
        }else{
            if(isLocation)checkLocationPermission()
            else checkCameraPermission()
        }
    }

    /**
     * 检查位置权限
     */
    fun checkLocationPermission(){
        val result = packageManager.checkPermission(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            packageName
        );
        // Setting isChecked fires the change listener during the call, so the flag must wrap the
        // update. For example, if location is denied while the switch is on, setting it to false
        // would otherwise call jumpToSetttingClosePrivacyAuthority.
        syncingSwitches = true
        //已授权
        if (result == PackageManager.PERMISSION_GRANTED){
            findViewById<Switch>(R.id.location_switch).isChecked=true
        }else{ // 没有授权
            findViewById<Switch>(R.id.location_switch).isChecked=false
        }
        syncingSwitches = false
    }

    /**
     * 检查相机权限
     */
    fun checkCameraPermission(){
        val result = packageManager.checkPermission(
            Manifest.permission.CAMERA,
            packageName
        );
        //已授权
        syncingSwitches = true
        if (result == PackageManager.PERMISSION_GRANTED){
            findViewById<Switch>(R.id.camera_switch).isChecked=true
        }else{ // 没有授权
            findViewById<Switch>(R.id.camera_switch).isChecked=false
        }
        syncingSwitches = false
    }


    /**
     * 弹出授权窗口
     * @param isLocation true 去授权位置权限 false 去授权相机权限
     */
    fun getPrivacyAuthority(isLocation:Boolean){
        val permissionX=PermissionX.init(this);
        if(isLocation){
            // The callback ignores the granted and denied lists and rereads the grant state, so a
            // denial turns the switch back off.
            permissionX
                .permissions(Manifest.permission.ACCESS_COARSE_LOCATION)
                .request{allGranted, grantedList, deniedList ->
                checkLocationPermission()

            }
        }else{
            permissionX
                .permissions(Manifest.permission.CAMERA)
                .request{allGranted, grantedList, deniedList ->
                    checkCameraPermission()
                }
        }
    }
    /**
     * 跳转到系统设置，允许关闭隐私授权
     */
    fun jumpToSetttingClosePrivacyAuthority(){
        PermissionUtil.gotoPermission(this)
    }

    override fun onResume() {
        super.onResume()
        // This runs each time the screen returns to the foreground, for example after visiting
        // settings, so both switches match the current grants.
        requestPricacy()
    }
}
