/*
 * Reads the aggregate CPU counters once on creation, turns them into a busy percentage, shows it
 * and hands the same number back as the activity's result code.
 */
package com.jb.networkeng.function.processinfo;

import android.os.Bundle;

import com.jb.networkeng.BaseActivity;
import com.jb.networkeng.R;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * CPU screen. It reads the CPU's busy share from /proc/stat, shows it and returns it as the
 * result code.
 */
public class ProcessInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int rate = readCpuRate();
        setContentText(getString(R.string.cpu_rate, rate));
        setResult(rate);
    }

    /** The busy share in percent from the "cpu" line of /proc/stat, or 0 where it can't be read. */
    static int readCpuRate() {
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"));
            // Only the first line, the aggregate "cpu" line, is read; fields[0] is its label and
            // the rest are tick counters that run since boot.
            String[] fields = reader.readLine().trim().split("\\s+");
            reader.close();
            long total = 0;
            for (int i = 1; i < fields.length; i++) {
                total += Long.parseLong(fields[i]);
            }
            // fields[4] is the idle counter. For counters 100 0 50 850 the total is 1000, so the
            // result is 100 - 85 = 15. A total of 0 throws into the catch, which returns 0.
            return (int) (100 - Long.parseLong(fields[4]) * 100 / total);
        } catch (Exception e) {
            return 0;
        }
    }
}
